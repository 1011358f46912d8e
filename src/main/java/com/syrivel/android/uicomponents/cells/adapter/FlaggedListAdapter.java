/*
 * Decorates another DataListAdapter so that each row shows or hides seven flag icons, one for each
 * cursor column FLAG_1 to FLAG_7. newView wraps the decorated adapter's view tag in this adapter's
 * own holder. bindView sets the flag visibilities, puts the inner tag back while the decorated
 * adapter binds, then reinstalls its own holder.
 */
package com.syrivel.android.uicomponents.cells.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrivel.android.uicomponents.R;
import com.syrivel.android.uicomponents.cells.util.ViewUtil;
import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;

class FlaggedListAdapter implements DataListAdapter {


    private final DataListAdapter decoratedAdapter;

    FlaggedListAdapter(DataListAdapter decoratedAdapter) {
        this.decoratedAdapter = decoratedAdapter;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = decoratedAdapter.newView(context, cursor, parent);
        // The decorated adapter's tag is kept so it can be handed back during binding.
        FlaggedEntityHolder holder = new FlaggedEntityHolder(view.getTag());
        // The layout created by the decorated adapter must contain all seven flag ids, because a
        // missing one leaves a null field that bindView dereferences.
        holder.flag1 = (ImageView) view.findViewById(R.id.db_flag_1);
        holder.flag2 = (ImageView) view.findViewById(R.id.db_flag_2);
        holder.flag3 = (ImageView) view.findViewById(R.id.db_flag_3);
        holder.flag4 = (ImageView) view.findViewById(R.id.db_flag_4);
        holder.flag5 = (ImageView) view.findViewById(R.id.db_flag_5);
        holder.flag6 = (ImageView) view.findViewById(R.id.db_flag_6);
        holder.flag7 = (ImageView) view.findViewById(R.id.db_flag_7);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cast holds only for views built by this adapter's newView.
        FlaggedEntityHolder holder = (FlaggedEntityHolder) view.getTag();
        holder.flag1.setVisibility(ViewUtil.displayFlag(cursor, "FLAG_1"));
        holder.flag2.setVisibility(ViewUtil.displayFlag(cursor, "FLAG_2"));
        holder.flag3.setVisibility(ViewUtil.displayFlag(cursor, "FLAG_3"));
        holder.flag4.setVisibility(ViewUtil.displayFlag(cursor, "FLAG_4"));
        holder.flag5.setVisibility(ViewUtil.displayFlag(cursor, "FLAG_5"));
        holder.flag6.setVisibility(ViewUtil.displayFlag(cursor, "FLAG_6"));
        holder.flag7.setVisibility(ViewUtil.displayFlag(cursor, "FLAG_7"));
        // Without this swap the decorated adapter would find this holder instead of its own and
        // fail to read it.
        view.setTag(holder.decoratedHolder);
        decoratedAdapter.bindView(view, context, cursor);
        // The outer holder is restored so the next bind of this recycled view finds it again.
        view.setTag(holder);
    }

    private class FlaggedEntityHolder {
        public ImageView flag1;
        public ImageView flag2;
        public ImageView flag3;
        public ImageView flag4;
        public ImageView flag5;
        public ImageView flag6;
        public ImageView flag7;

        private final Object decoratedHolder;

        private FlaggedEntityHolder(Object decoratedHolder) {
            this.decoratedHolder = decoratedHolder;
        }
    }

}

/*
 * Shows scan-history cursor rows in the scanhistory list layout. newHolder looks up the frame,
 * title and subtitle views of a row view once and keeps them in a holder. bindHolder copies the
 * cursor's title and subtitle columns into that holder for each position.
 */
package com.syrivel.android.uicomponents.cells.ui.scanhistory;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.android.uicomponents.R;
import com.syrivel.android.uicomponents.cells.adapter.AbstractEntityListAdapter;
import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;

class ScanHistoryListAdapter extends AbstractEntityListAdapter<ScanHistoryEntityHolder> {

    ScanHistoryListAdapter(Context context) {
        // The base class inflates this layout, so every view id used in newHolder must exist in
        // it.
        super(context, R.layout.scanhistory_list_component);
    }

    @Override
    protected Object newHolder(View convertView, Cursor cursor) {
        ScanHistoryEntityHolder holder = new ScanHistoryEntityHolder();
        holder.frame = (LinearLayout) convertView.findViewById(R.id.datalist_item_frame);
        holder.title = (TextView) convertView.findViewById(R.id.db_name);
        holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
        return holder;
    }

    @Override
    protected void bindHolder(Context context, ScanHistoryEntityHolder holder, Cursor cursor) {
        // The column names must match the cursor's query, because values are looked up by field
        // name.
        holder.title.setText(SQLiteQueryUtils.getStringFromFieldName(cursor, "title"));
        holder.subtitle.setText(SQLiteQueryUtils.getStringFromFieldName(cursor, "subtitle"));
    }
}

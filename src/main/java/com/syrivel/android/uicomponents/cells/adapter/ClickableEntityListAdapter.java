package com.syrivel.android.uicomponents.cells.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;
import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

/**
 * Decorator: a tap on the row broadcasts "<type>detail/<id>" ("userdatadetail" matches the
 * resolver's userDataDetail, names being compared case-insensitively).
 */
class ClickableEntityListAdapter implements DataListAdapter {

    private final DataListAdapter decoratedAdapter;
    private final String entityType;

    ClickableEntityListAdapter(DataListAdapter decoratedAdapter, String entityType) {
        this.decoratedAdapter = decoratedAdapter;
        this.entityType = entityType;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return decoratedAdapter.newView(context, cursor, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        decoratedAdapter.bindView(view, context, cursor);
        // The id is read during bind and captured, because the cursor has moved to other rows by
        // the time of the tap. A recycled row gets a new listener with its current id.
        final String id = SQLiteQueryUtils.getStringFromFieldName(cursor, "id");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View row) {
                Context context = row.getContext();
                // For example, entityType "event" and id "42" broadcast "eventdetail/42". The
                // row's own context is used, not the context that was current at bind time.
                context.sendBroadcast(NavigationIntentFactory.newSmartActionIntent(entityType + "detail/" + id, context));
            }
        });
    }
}

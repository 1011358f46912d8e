/*
 * Makes and registers the list adapter for scan-history data. register adds this factory under the
 * key "scan_history". newListAdapter wraps a ScanHistoryListAdapter in short-listed and clickable
 * behaviour, both keyed on "userdata". The built adapter then gets an alphabetical section index
 * over the title column before the base class wraps it.
 */
package com.syrivel.android.uicomponents.cells.ui.scanhistory;

import android.content.Context;
import android.database.Cursor;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;

import com.syrivel.android.uicomponents.cells.DataTypeEnum;
import com.syrivel.android.uicomponents.cells.adapter.AbstractListAdapterFactory;
import com.syrivel.android.uicomponents.cells.adapter.DataListAdapterBuilder;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactory;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactoryRegister;
import com.syrivel.infrastructure.android.utils.dataindexer.SectionIndexerFactory;

public class ScanHistoryListAdapterFactory extends AbstractListAdapterFactory {

    @Override
    public ListAdapterFactory register(ListAdapterFactoryRegister register) {
        register.register(this, "scan_history", "");
        return this;
    }

    @Override
    protected ListAdapter newListAdapter(Context context, Cursor cursor) {
        DataListAdapterBuilder builder = new DataListAdapterBuilder(new ScanHistoryListAdapter(context));
        // Both behaviours are added to the builder before build(), so the built adapter includes
        // them.
        builder.addShortListedAdapter("userdata")
                .addClickableEntityListAdapter("userdata");
        // The indexer is made from the same cursor as the adapter, so its sections match the rows
        // that are shown.
        return newListAdapter(context, cursor, newIndexedListDecorator(builder.build(), newSectionIndexer(cursor)));
    }

    private SectionIndexer newSectionIndexer(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no title column,
        // so the query must select it.
        return SectionIndexerFactory.createAlphabetIndexer(cursor, cursor.getColumnIndexOrThrow("title"));
    }

    @Override
    protected DataTypeEnum getType() {
        return DataTypeEnum.SCAN_HISTORY;
    }
}

/*
 * createListAdapter hands the work to the subclass. The subclass builds a chain of
 * DataListAdapters, can wrap it with newIndexedListDecorator to add sections, and then calls the
 * three-argument newListAdapter to wrap the result in a DataCursorAdapter. That CursorAdapter
 * forwards row creation and binding to the chain and shows sections only when the outermost
 * adapter of the chain is a SectionIndexer.
 */
package com.syrivel.android.uicomponents.cells.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;

import com.syrivel.android.uicomponents.cells.DataTypeEnum;
import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactory;

/**
 * Base of the list adapter factories: the subclass builds its DataListAdapter chain and wraps it
 * into a CursorAdapter (the cursor must hold an "_id" column, as CursorAdapter requires).
 */
public abstract class AbstractListAdapterFactory implements ListAdapterFactory {

    @Override
    public ListAdapter createListAdapter(Context context, Cursor cursor) {
        return newListAdapter(context, cursor);
    }

    protected abstract ListAdapter newListAdapter(Context context, Cursor cursor);

    protected abstract DataTypeEnum getType();

    protected ListAdapter newListAdapter(Context context, Cursor cursor, DataListAdapter adapter) {
        // The indexed decorator must be the outermost adapter passed here, because
        // DataCursorAdapter checks only this adapter for sections.
        return new DataCursorAdapter(context, cursor, adapter);
    }

    protected DataListAdapter newIndexedListDecorator(DataListAdapter adapter, SectionIndexer indexer) {
        return new IndexedListDecorator(adapter, indexer);
    }

    /**
     * Also a SectionIndexer for the list's fast scroll; it has sections only when its adapter
     * is indexed.
     */
    private static class DataCursorAdapter extends CursorAdapter implements SectionIndexer {

        private final DataListAdapter adapter;
        private final SectionIndexer indexer;

        DataCursorAdapter(Context context, Cursor cursor, DataListAdapter adapter) {
            // Flags 0 turn off auto-requery and content observers, so the list changes only when
            // the adapter gets a new cursor.
            super(context, cursor, 0);
            this.adapter = adapter;
            // The check is made once, at construction.
            this.indexer = adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return adapter.newView(context, cursor, parent);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            adapter.bindView(view, context, cursor);
        }

        @Override
        public Object[] getSections() {
            // With no indexer, the list has no sections and every lookup gives 0.
            return indexer == null ? new Object[0] : indexer.getSections();
        }

        @Override
        public int getPositionForSection(int section) {
            return indexer == null ? 0 : indexer.getPositionForSection(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            return indexer == null ? 0 : indexer.getSectionForPosition(position);
        }
    }

    /**
     * Adds section indexing to any adapter chain. The indexer's positions must match the cursor's
     * row order.
     */
    private static class IndexedListDecorator implements DataListAdapter, SectionIndexer {

        private final DataListAdapter adapter;
        private final SectionIndexer indexer;

        IndexedListDecorator(DataListAdapter adapter, SectionIndexer indexer) {
            this.adapter = adapter;
            this.indexer = indexer;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return adapter.newView(context, cursor, parent);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            adapter.bindView(view, context, cursor);
        }

        @Override
        public Object[] getSections() {
            return indexer.getSections();
        }

        @Override
        public int getPositionForSection(int section) {
            return indexer.getPositionForSection(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            return indexer.getSectionForPosition(position);
        }
    }
}

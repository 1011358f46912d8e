/*
 * Builds a row adapter by wrapping it, call by call, in decorators. Each add method replaces the
 * held adapter with a decorator built around it, and build returns whatever adapter is held at
 * that moment.
 */
package com.syrivel.android.uicomponents.cells.adapter;

import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;

/**
 * Wraps a row adapter in decorators, each added around the previous ones.
 */
public class DataListAdapterBuilder {

    /**
     * After each add step this holds the outermost adapter, so the decorator added last sits on
     * the outside.
     */
    private DataListAdapter adapter;

    public DataListAdapterBuilder(DataListAdapter adapter) {
        this.adapter = adapter;
    }

    public DataListAdapterBuilder addShortListedAdapter(String entityType) {
        adapter = new ShortlistableListAdapter(adapter, entityType);
        return this;
    }

    public DataListAdapterBuilder addClickableEntityListAdapter(String entityType) {
        adapter = new ClickableEntityListAdapter(adapter, entityType);
        return this;
    }

    public DataListAdapterBuilder addFlaggedAdapter() {
        adapter = new FlaggedListAdapter(adapter);
        return this;
    }

    public DataListAdapter build() {
        return adapter;
    }
}

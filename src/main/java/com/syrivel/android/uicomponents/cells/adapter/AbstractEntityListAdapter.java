/*
 * Base for row adapters that use a view holder. newView inflates the layout for each new row and
 * keeps the subclass's holder in the row's tag. bindView casts that tag back to H each time the
 * row is reused, so subclasses only create and fill holders.
 */
package com.syrivel.android.uicomponents.cells.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;

/**
 * Inflates the row layout and keeps the subclass's holder as the row's tag.
 */
public abstract class AbstractEntityListAdapter<H> implements DataListAdapter {

    private final LayoutInflater inflater;
    private final int layout;

    protected AbstractEntityListAdapter(Context context, int layout) {
        this.inflater = LayoutInflater.from(context);
        this.layout = layout;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout parameters, and the list
        // attaches the row itself.
        View view = inflater.inflate(layout, parent, false);
        view.setTag(newHolder(view, cursor));
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindView(View view, Context context, Cursor cursor) {
        // newHolder returns Object, so it must return an H; any other type fails only when
        // bindHolder uses it.
        bindHolder(context, (H) view.getTag(), cursor);
    }

    protected abstract Object newHolder(View convertView, Cursor cursor);

    protected abstract void bindHolder(Context context, H holder, Cursor cursor);
}

package com.syrivel.atouch.infrastructure.view.datalist;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes and binds the row views of a cursor-backed list; decorators wrap one another.
 */
public interface DataListAdapter {

    View newView(Context context, Cursor cursor, ViewGroup parent);

    void bindView(View view, Context context, Cursor cursor);
}

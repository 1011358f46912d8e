package com.syrivel.atouch.infrastructure.view.datalist;

import android.content.Context;
import android.database.Cursor;
import android.widget.ListAdapter;

/**
 * Plug-in that makes the list adapter of one list type; it registers itself under its type.
 */
public interface ListAdapterFactory {

    ListAdapterFactory register(ListAdapterFactoryRegister register);

    ListAdapter createListAdapter(Context context, Cursor cursor);
}

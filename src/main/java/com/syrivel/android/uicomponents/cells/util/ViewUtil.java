package com.syrivel.android.uicomponents.cells.util;

import android.database.Cursor;
import android.view.View;

import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;

public class ViewUtil {

    /**
     * VISIBLE when the column is true, else (also when absent or null) GONE.
     */
    public static int displayFlag(Cursor cursor, String column) {
        return SQLiteQueryUtils.getBoolean(cursor, column) ? View.VISIBLE : View.GONE;
    }
}

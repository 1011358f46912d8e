package com.syrivel.infrastructure.android.db;

import android.database.Cursor;

import com.syrivel.android.core.utils.SimpleDateFormatCache;

import java.text.ParseException;
import java.util.Date;

public class SQLiteQueryUtils {

    /**
     * Null when the cursor has no such column.
     */
    public static String getStringFromFieldName(Cursor cursor, String fieldName) {
        int index = cursor.getColumnIndex(fieldName);
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * False when the column is absent or null, true when its int value is non-zero.
     */
    public static boolean getBoolean(Cursor cursor, String fieldName) {
        int index = cursor.getColumnIndex(fieldName);
        return index >= 0 && !cursor.isNull(index) && cursor.getInt(index) != 0;
    }

    public static Date parseDateTime(String value) throws ParseException {
        return SimpleDateFormatCache.getSQLDateFormat().parse(value);
    }
}

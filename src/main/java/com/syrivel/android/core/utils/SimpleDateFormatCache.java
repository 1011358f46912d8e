package com.syrivel.android.core.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One SimpleDateFormat per thread (the class is not thread-safe).
 */
public class SimpleDateFormatCache {
    private static final ThreadLocal<SimpleDateFormat> SQL_DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }
    };

    /**
     * The date format of the show database.
     */
    public static SimpleDateFormat getSQLDateFormat() {
        return SQL_DATE_FORMAT.get();
    }
}

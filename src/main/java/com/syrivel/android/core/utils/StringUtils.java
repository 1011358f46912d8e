/*
 * Small string helpers that accept null.
 */
package com.syrivel.android.core.utils;

public class StringUtils {
    public static boolean isNotNullAndNotEmpty(String value) {
        return !isNullOrEmpty(value);
    }

    public static boolean isNullOrEmpty(String value) {
        // A string of spaces counts as not empty.
        return value == null || value.length() == 0;
    }

    /**
     * Undoes SQL quote escaping ('' becomes '). Null stays null.
     */
    public static String unescapeSQL(String value) {
        // For example, "it''s" becomes "it's".
        return value == null ? null : value.replace("''", "'");
    }
}

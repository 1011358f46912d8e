package com.syrivel.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    public static final String EMPTY_STRING = "";

    public static boolean isNotNullAndNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * The first match of regex in text, or an empty string when there is none.
     */
    public static String extract(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group() : EMPTY_STRING;
    }
}

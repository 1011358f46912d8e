/*
 * Gives back the class loader that loaded the given class.
 */
package com.syrivel.infrastructure.android.utils;

public class ClassLoaderUtils {
    public static ClassLoader classLoaderFor(Class<?> type) {
        return type.getClassLoader();
    }
}

/*
 * Process-wide singleton that writes error messages to the Android log, tagged with the simple
 * name of the reporting class.
 */
package com.syrivel.android.core.logger;

import android.util.Log;

public class Logger {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public void e(Class<?> source, String message) {
        Log.e(source.getSimpleName(), message);
    }
}

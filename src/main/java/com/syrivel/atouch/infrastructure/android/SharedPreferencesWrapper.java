package com.syrivel.atouch.infrastructure.android;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the default shared preferences (those of SherpaPreferences and the settings screen).
 */
public class SharedPreferencesWrapper {
    private final Context context;

    public SharedPreferencesWrapper(Context context) {
        this.context = context;
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}

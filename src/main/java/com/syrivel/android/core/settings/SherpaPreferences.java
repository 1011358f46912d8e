/*
 * Gives typed access to the default shared preferences through open(context). It tracks whether
 * the first launch has finished, and it stores or reads plain float and boolean values.
 */
package com.syrivel.android.core.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The application's settings, kept in the default shared preferences.
 */
public class SherpaPreferences {
    private static final String FIRST_LAUNCH_DONE_KEY = "APPLICATION_FIRST_LAUNCH_DONE";

    private final SharedPreferences preferences;

    private SherpaPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SherpaPreferences open(Context context) {
        return new SherpaPreferences(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public boolean isApplicationFirstLaunch() {
        // The key records "done", so a fresh install with no key reads as a first launch.
        return !preferences.getBoolean(FIRST_LAUNCH_DONE_KEY, false);
    }

    /**
     * Ends the first launch; called once the startup tasks ran.
     */
    public void setApplicationFirstLaunchDone() {
        // commit writes synchronously, so the flag is saved before this returns.
        preferences.edit().putBoolean(FIRST_LAUNCH_DONE_KEY, true).commit();
    }

    public void storeFloat(String key, float value) {
        preferences.edit().putFloat(key, value).commit();
    }

    public float getFloat(String key) {
        // A missing key reads as 0f, which looks the same as a stored zero.
        return preferences.getFloat(key, 0f);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}

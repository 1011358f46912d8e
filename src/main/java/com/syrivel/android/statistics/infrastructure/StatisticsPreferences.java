/*
 * Stores the device name, the screen size and a UUID under fixed keys in the default shared
 * preferences, and StatisticBuilder reads them back.
 */
package com.syrivel.android.statistics.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The device values sent with every statistic, kept in the default preferences.
 */
public class StatisticsPreferences {

    private static final String DEVICE_NAME = "STAT_DEVICE_NAME";
    private static final String DEVICE_SCREEN_SIZE = "STAT_DEVICE_SCREEN_SIZE";
    private static final String DEVICE_UUID = "STAT_DEVICE_UUID";

    private final SharedPreferences preferences;

    public StatisticsPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setDeviceName(String value) {
        // commit writes synchronously, so the value is saved before this returns.
        preferences.edit().putString(DEVICE_NAME, value).commit();
    }

    public void setDeviceScreenSize(String value) {
        preferences.edit().putString(DEVICE_SCREEN_SIZE, value).commit();
    }

    public void setDeviceUuid(String value) {
        preferences.edit().putString(DEVICE_UUID, value).commit();
    }

    public String getDeviceName() {
        // null until set.
        return preferences.getString(DEVICE_NAME, null);
    }

    public String getDeviceScreenSize() {
        return preferences.getString(DEVICE_SCREEN_SIZE, null);
    }

    public String getDeviceUuid() {
        return preferences.getString(DEVICE_UUID, null);
    }
}

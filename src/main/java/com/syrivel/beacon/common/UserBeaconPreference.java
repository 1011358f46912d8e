/*
 * Keeps one boolean per notification id in the default SharedPreferences, under the prefix
 * followed by the id. The setter writes true, and the getter returns false for an id never
 * written.
 */
package com.syrivel.beacon.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syrivel.beacon.common.beacon.BeaconNotification;

/**
 * Remembers, per notification id, that a notification was shown (default SharedPreferences).
 */
public class UserBeaconPreference {

    /**
     * For example, id 7 gives the key beacon_notification_viewed_7.
     */
    private static final String VIEWED_KEY_PREFIX = "beacon_notification_viewed_";

    public static void setBeaconNotificationAsViewed(Context context, BeaconNotification notification) {
        // commit writes synchronously before it returns.
        preferences(context).edit().putBoolean(VIEWED_KEY_PREFIX + notification.getId(), true).commit();
    }

    public static boolean isBeaconNotificationViewed(Context context, BeaconNotification notification) {
        return preferences(context).getBoolean(VIEWED_KEY_PREFIX + notification.getId(), false);
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}

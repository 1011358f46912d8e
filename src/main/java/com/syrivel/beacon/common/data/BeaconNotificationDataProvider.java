package com.syrivel.beacon.common.data;

import android.content.Context;

/**
 * Plug-in that finds a notification by id and hands it to the strategy (not called when none).
 */
public interface BeaconNotificationDataProvider {

    void retrieveNotification(int id, NotificationFinderStrategy strategy, Context context);
}

/*
 * Displays a notification in two steps. It first records the notification as viewed in the user's
 * beacon preferences, then hands it to a listener from NotificationListenerFactory, which posts
 * it.
 */
package com.syrivel.beacon.common.notification;

import android.content.Context;

import com.syrivel.beacon.common.UserBeaconPreference;
import com.syrivel.beacon.common.beacon.BeaconNotification;
import com.syrivel.beacon.common.beacon.BeaconNotificationListener;

public class NotificationDisplayUtils {

    public static void showNotification(BeaconNotification notification, Context context){
        // The notification is marked as viewed before display is attempted, so it counts as viewed
        // even if posting it fails afterwards.
        UserBeaconPreference.setBeaconNotificationAsViewed(context, notification);
        BeaconNotificationListener beaconNotificationListener = NotificationListenerFactory.newListener();
        beaconNotificationListener.onNotificationReadyToBeDisplayed(context, notification);
    }

}

/*
 * Callbacks for a notification when it is ready to be displayed and when it is opened.
 */
package com.syrivel.beacon.common.beacon;

import android.content.Context;

public interface BeaconNotificationListener {

    void onNotificationOpened(Context context, BeaconNotification notification);

    void onNotificationReadyToBeDisplayed(Context context, BeaconNotification notification);
}

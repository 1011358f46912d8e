/*
 * Writes and reads the notification id carried on the tap intent under a single extra key. This
 * keeps the builder and the receiver agreed on where the id is stored.
 */
package com.syrivel.beacon.common.receiver;

import android.content.Intent;

public class BeaconNotificationIntentDecorator {

    /**
     * Names an intent extra; it is not the intent's action.
     */
    public static final String NOTIFICATION_INTENT_KEY = "ACTION";

    private Intent intent;

    public static BeaconNotificationIntentDecorator fromIntent(Intent intent) {
        return new BeaconNotificationIntentDecorator(intent);
    }

    public static Intent decorate(Intent intent, int notificationID){
        intent.putExtra(NOTIFICATION_INTENT_KEY, notificationID);
        return intent;
    }

    private BeaconNotificationIntentDecorator(Intent intent) {
        this.intent = intent;
    }

    public int getNotificationID() {
        // Returns -1 when the extra is absent.
        return intent.getIntExtra(NOTIFICATION_INTENT_KEY, -1);
    }

}

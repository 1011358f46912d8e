/*
 * Default listener behaviour. When a notification is ready, it posts a system notification titled
 * with the app name. When the user opens it, it broadcasts a smart-action intent built from the
 * notification's action string.
 */
package com.syrivel.beacon.common.notification;

import android.content.Context;
import android.content.Intent;

import com.syrivel.beacon.common.R;
import com.syrivel.beacon.common.beacon.BeaconNotification;
import com.syrivel.beacon.common.beacon.BeaconNotificationListener;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

public class SmartActionNotificationListener implements BeaconNotificationListener{

    /**
     * Building the intent is left to NavigationIntentFactory. The result is sent as a broadcast,
     * not used to start an activity.
     */
    private void sendSmartAction(String actionURI, Context context){
        Intent smartActionIntent = NavigationIntentFactory.newSmartActionIntent(actionURI, context);
        context.sendBroadcast(smartActionIntent);
    }

    @Override
    public void onNotificationOpened(Context context, BeaconNotification notification) {
        sendSmartAction(notification.getAction(), context);
    }

    @Override
    public void onNotificationReadyToBeDisplayed(Context context, BeaconNotification notification) {
        SmartActionNotificationBuilder builder = new SmartActionNotificationBuilder();
        // The notification id serves both as the extra read back on tap and as the group id. Each
        // notification id therefore gets its own system slot (id plus 5000) and its own pending
        // intent.
        builder.setMessage(notification.getMessage())
                .setNotificationID(notification.getId())
                .setTitle(context.getString(R.string.app_name))
                .setNotificationGroupID(notification.getId())
                .build(context);
    }
}

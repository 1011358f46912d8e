/*
 * Handles the broadcast sent when a user taps a beacon notification. It reads the notification id
 * from the intent and asks the plugin-provided data provider to look the notification up. The
 * strategy passed in forwards the found notification to the listener's onNotificationOpened, which
 * sends the smart action.
 */
package com.syrivel.beacon.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrivel.atouch.infrastructure.runtime.PluginFactory;
import com.syrivel.beacon.common.beacon.BeaconNotification;
import com.syrivel.beacon.common.beacon.BeaconNotificationListener;
import com.syrivel.beacon.common.data.BeaconNotificationDataProvider;
import com.syrivel.beacon.common.data.NotificationFinderStrategy;
import com.syrivel.beacon.common.notification.NotificationListenerFactory;

public class BeaconNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BeaconNotificationIntentDecorator beaconNotificationIntentDecorator = BeaconNotificationIntentDecorator.fromIntent(intent);

        // The provider implementation is loaded anew on each received broadcast.
        BeaconNotificationDataProvider provider = PluginFactory.loadSingleImplementationOf(BeaconNotificationDataProvider.class);
        // If the extra was missing, -1 is passed through unchanged as the id.
        provider.retrieveNotification(beaconNotificationIntentDecorator.getNotificationID(), createNotificationStrategy(context), context);
    }

    NotificationFinderStrategy createNotificationStrategy(final Context context) {
        return new NotificationFinderStrategy() {
            @Override
            public void processNotification(final BeaconNotification notification) {
                // The application context outlives the receiver's context, so it stays usable if
                // the provider calls back after onReceive has returned.
                final Context applicationContext = context.getApplicationContext();

                BeaconNotificationListener beaconNotificationListener = NotificationListenerFactory.newListener();
                beaconNotificationListener.onNotificationOpened(applicationContext, notification);
            }
        };
    }

}

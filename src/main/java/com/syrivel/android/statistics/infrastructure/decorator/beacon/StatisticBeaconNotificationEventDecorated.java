/*
 * Sends a statistic for each beacon notification that is opened or ready to be displayed, then
 * hands the same call to the wrapped listener. Both events go through
 * sendBeaconNotificationStatistic and differ only in the action name. The source is always
 * BeaconNotification, and the single parameter is the notification id.
 */
package com.syrivel.android.statistics.infrastructure.decorator.beacon;

import android.content.Context;

import com.syrivel.android.statistics.infrastructure.builder.StatisticBuilder;
import com.syrivel.beacon.common.beacon.BeaconNotification;
import com.syrivel.beacon.common.beacon.BeaconNotificationListener;

public class StatisticBeaconNotificationEventDecorated implements BeaconNotificationListener {

    public static final String NOTIFICATION_CLICKED_STAT_ACTION = "beaconNotificationClicked";
    public static final String NOTIFICATION_DISPLAYED_STAT_ACTION = "beaconNotificationDisplayed";
    public static final String BEACON_NOTIFICATION_STAT_FROM = "BeaconNotification";

    private BeaconNotificationListener decoratedObject;

    public StatisticBeaconNotificationEventDecorated(BeaconNotificationListener objectToDecorate) {
        this.decoratedObject = objectToDecorate;
    }

    @Override
    public void onNotificationOpened(Context context, BeaconNotification notification) {
        // The statistic is sent before delegating, so it goes out even if the wrapped listener
        // then fails.
        sendBeaconNotificationStatistic(context, notification.getId(), NOTIFICATION_CLICKED_STAT_ACTION);
        decoratedObject.onNotificationOpened(context, notification);
    }

    @Override
    public void onNotificationReadyToBeDisplayed(Context context, BeaconNotification notification) {
        sendBeaconNotificationStatistic(context, notification.getId(), NOTIFICATION_DISPLAYED_STAT_ACTION);
        decoratedObject.onNotificationReadyToBeDisplayed(context, notification);
    }

    private void sendBeaconNotificationStatistic(Context context, int notificationID, String action) {
        // A new builder is made for each event, and the int id becomes decimal text, e.g. 42 gives
        // "42".
        new StatisticBuilder(context)
                .setAction(action)
                .from(BEACON_NOTIFICATION_STAT_FROM)
                .withParameter(String.valueOf(notificationID))
                .build()
                .send();
    }
}

/*
 * Wraps any beacon notification listener in a StatisticBeaconNotificationEventDecorated, so its
 * opened and displayed events also send a statistic.
 */
package com.syrivel.android.statistics.infrastructure.decorator.beacon;

import com.syrivel.beacon.common.beacon.BeaconNotificationListener;
import com.syrivel.beacon.common.beacon.BeaconNotificationListenerDecorator;

public class StatisticBeaconNotificationDecorator implements BeaconNotificationListenerDecorator {
    @Override
    public BeaconNotificationListener decorate(BeaconNotificationListener objectToDecorate) {
        return new StatisticBeaconNotificationEventDecorated(objectToDecorate);
    }
}

package com.syrivel.beacon.common.beacon;

/**
 * Plug-in that wraps the notification listener (see NotificationListenerFactory).
 */
public interface BeaconNotificationListenerDecorator {

    BeaconNotificationListener decorate(BeaconNotificationListener objectToDecorate);
}

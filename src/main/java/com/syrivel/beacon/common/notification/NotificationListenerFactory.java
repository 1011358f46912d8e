/*
 * Builds the listener used both when a beacon notification is displayed and when it is opened. The
 * listener is a SmartActionNotificationListener wrapped with implementations of
 * BeaconNotificationListenerDecorator found by the Decorator utility.
 */
package com.syrivel.beacon.common.notification;

import com.syrivel.atouch.infrastructure.runtime.Decorator;
import com.syrivel.beacon.common.beacon.BeaconNotificationListener;
import com.syrivel.beacon.common.beacon.BeaconNotificationListenerDecorator;

public class NotificationListenerFactory {

    public static BeaconNotificationListener newListener(){
        BeaconNotificationListener listener = new SmartActionNotificationListener();
        // The decorated result is cast back to the listener interface. Each call builds a new
        // listener chain.
        return (BeaconNotificationListener) Decorator.decorate(listener).withImplementationsOf(BeaconNotificationListenerDecorator.class);
    }

}

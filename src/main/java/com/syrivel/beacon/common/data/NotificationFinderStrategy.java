/*
 * Receives the notification that a data provider found for an id.
 */
package com.syrivel.beacon.common.data;

import com.syrivel.beacon.common.beacon.BeaconNotification;

public interface NotificationFinderStrategy {

    void processNotification(BeaconNotification notification);
}

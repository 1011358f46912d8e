/*
 * A single test over a notification: accept returns true when it passes.
 */
package com.syrivel.beacon.common.filter;

import com.syrivel.beacon.common.beacon.BeaconNotification;

public interface BeaconNotificationFilter {

    boolean accept(BeaconNotification notification);
}

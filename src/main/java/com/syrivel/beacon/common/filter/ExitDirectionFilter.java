/*
 * Accepts only DIRECTION_EXIT. equals is called on the constant, so a null direction is rejected.
 */
package com.syrivel.beacon.common.filter;

import com.syrivel.beacon.common.beacon.BeaconNotification;

class ExitDirectionFilter implements BeaconNotificationFilter {

    @Override
    public boolean accept(BeaconNotification notification) {
        return BeaconNotification.DIRECTION_EXIT.equals(notification.getDirection());
    }
}

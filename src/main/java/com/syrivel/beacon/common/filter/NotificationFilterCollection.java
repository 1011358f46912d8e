/*
 * Combines several filters with a logical AND, so a notification is accepted only if each wrapped
 * filter accepts it.
 */
package com.syrivel.beacon.common.filter;

import com.syrivel.beacon.common.beacon.BeaconNotification;

class NotificationFilterCollection implements BeaconNotificationFilter {

    private BeaconNotificationFilter[] filters;

    NotificationFilterCollection(BeaconNotificationFilter[] filters) {
        this.filters = filters;
    }

    @Override
    public boolean accept(BeaconNotification notification) {
        // An empty array yields true, since the loop body never runs.
        boolean acceptanceResult = true;

        for (BeaconNotificationFilter filter : this.filters) {
            acceptanceResult = filter.accept(notification);
            // Stops at the first rejection, so later filters in the array are not evaluated.
            if (!acceptanceResult) {
                break;
            }
        }

        return acceptanceResult;
    }

}

/*
 * Keeps only the notifications that UserBeaconPreference has not marked as viewed, by negating its
 * flag.
 */
package com.syrivel.beacon.common.filter;

import android.content.Context;

import com.syrivel.beacon.common.UserBeaconPreference;
import com.syrivel.beacon.common.beacon.BeaconNotification;

/**
 * Accepts the notifications not yet viewed (read at each call).
 */
class AlreadyShowNotificationFilter implements BeaconNotificationFilter {

    private final Context context;

    AlreadyShowNotificationFilter(Context context) {
        this.context = context;
    }

    @Override
    public boolean accept(BeaconNotification notification) {
        // An id that was never marked reads as not viewed, so it is accepted.
        return !UserBeaconPreference.isBeaconNotificationViewed(context, notification);
    }
}

/*
 * Static entry points that hide the package-private filter classes. Callers create single filters
 * here and join them with asList into one AND-chained filter.
 */
package com.syrivel.beacon.common.filter;

import android.content.Context;

import java.util.Date;

public class NotificationFilterFactory {

    public static BeaconNotificationFilter newAlreadyShownFilter(Context context) {
        return new AlreadyShowNotificationFilter(context);
    }

    /**
     * The varargs array goes straight to the collection and is checked in argument order, with
     * early exit on the first rejection. Calling this with no arguments gives a filter that
     * accepts everything.
     */
    public static BeaconNotificationFilter asList(BeaconNotificationFilter... filters) {
        return new NotificationFilterCollection(filters);
    }

    public static BeaconNotificationFilter newEnterDirectionFilter() {
        return new EnterDirectionFilter();
    }

    public static BeaconNotificationFilter newExitDirectionFilter() {
        return new ExitDirectionFilter();
    }

    public static BeaconNotificationFilter newBetweenDateFilter(Date targetDate) {
        return new BetweenDateFilter(targetDate);
    }

    /**
     * This filter reads the preference when it is created, so build a fresh one to see the current
     * setting.
     */
    public static BeaconNotificationFilter newNotificationActivatedFilter(Context context) {
        return new NotificationActivatedFilter(context);
    }
}

/*
 * Accepts the notifications whose time window contains a date fixed at construction.
 */
package com.syrivel.beacon.common.filter;

import com.syrivel.beacon.common.beacon.BeaconNotification;

import java.util.Date;

/**
 * Accepts a notification whose start <= target date <= end (bounds included).
 */
class BetweenDateFilter implements BeaconNotificationFilter {

    private final Date targetDate;

    BetweenDateFilter(Date targetDate) {
        this.targetDate = targetDate;
    }

    @Override
    public boolean accept(BeaconNotification notification) {
        // For example, start 10:00 and end 12:00 accept a target of 10:00 or 12:00, but not 12:01.
        return !targetDate.before(notification.getStartTime()) && !targetDate.after(notification.getEndTime());
    }
}

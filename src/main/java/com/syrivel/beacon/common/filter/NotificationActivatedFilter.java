/*
 * Accepts or rejects every notification alike, depending on a user on/off setting that is read
 * from shared preferences once, at construction.
 */
package com.syrivel.beacon.common.filter;

import android.content.Context;

import com.syrivel.atouch.infrastructure.android.SharedPreferencesWrapper;
import com.syrivel.beacon.common.R;
import com.syrivel.beacon.common.beacon.BeaconNotification;

class NotificationActivatedFilter implements BeaconNotificationFilter {

    private boolean isActivated;

    public NotificationActivatedFilter(Context applicationContext) {
        SharedPreferencesWrapper wrapper = new SharedPreferencesWrapper(applicationContext);
        String beaconEnabledKey = applicationContext.getString(R.string.beacon_notification_enable_key);
        // A missing setting counts as enabled. Because the value is read only here, a later change
        // to the preference affects only filters built after it.
        isActivated = wrapper.readBoolean(beaconEnabledKey, true);
    }

    @Override
    public boolean accept(BeaconNotification notification) {
        // The notification itself is ignored.
        return isActivated;
    }
}

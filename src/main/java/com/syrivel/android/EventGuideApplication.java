package com.syrivel.android;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.syrivel.infrastructure.android.broadcastreceiver.SmartActionBroadcastReceiver;

/**
 * Registers the smart-action receiver at run time: smart actions are implicit broadcasts with a
 * data URI, which a manifest receiver does not get from targetSdkVersion 26 on (nor under
 * Robolectric, which registers manifest receivers by action only).
 */
public class EventGuideApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("com.syrivel.intent.action.SMART_ACTION");
        filter.addDataScheme(getString(R.string.scheme_name));
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(new SmartActionBroadcastReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new SmartActionBroadcastReceiver(), filter);
        }
    }
}

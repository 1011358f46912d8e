package com.syrivel.android;

import android.app.Application;
import android.content.IntentFilter;

import com.syrivel.infrastructure.android.broadcastreceiver.SmartActionBroadcastReceiver;

/**
 * Registers the smart-action receiver, at run time only: a manifest entry too would run each
 * smart action twice, and Robolectric registers manifest receivers by action only, dropping the
 * data scheme of their filter.
 */
public class EventGuideApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("com.syrivel.intent.action.SMART_ACTION");
        filter.addDataScheme(getString(R.string.scheme_name));
        registerReceiver(new SmartActionBroadcastReceiver(), filter);
    }
}

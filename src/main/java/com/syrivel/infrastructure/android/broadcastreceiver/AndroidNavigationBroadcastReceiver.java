/*
 * Turns navigation broadcasts into activity starts; any other action is ignored.
 */
package com.syrivel.infrastructure.android.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

/**
 * GO_TO opens PageActivity with the intent's extras (PAGE_KEY, targetParameterName/Value,
 * STICKY); GO_TO_HOME opens the home screen.
 */
public class AndroidNavigationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NavigationIntentFactory.GO_TO.equals(intent.getAction())) {
            Intent page = new Intent(context, PageActivity.class);
            // Copies every extra of the broadcast, so PageActivity reads the page id and the
            // target parameter from it.
            page.putExtras(intent);
            // An activity started from a receiver's context, which is not an activity, needs a new
            // task.
            page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(page);
        } else if (NavigationIntentFactory.GO_TO_HOME.equals(intent.getAction())) {
            context.startActivity(NavigationIntentFactory.buildStartHomeActivityIntent(context));
        }
    }
}

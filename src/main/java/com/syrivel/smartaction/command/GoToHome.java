/*
 * Smart action that broadcasts the navigation intent for the home page rather than starting an
 * activity directly.
 */
package com.syrivel.smartaction.command;

import android.content.Context;

import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

public class GoToHome extends BaseSmartAction {

    @Override
    public void execute(Context context) {
        context.sendBroadcast(NavigationIntentFactory.buildGoToHomePageIntent(context));
    }
}

/*
 * Smart action that asks for navigation to a page by id by sending a broadcast; whatever receives
 * it does the switch.
 */
package com.syrivel.smartaction.command;

import android.content.Context;

import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

public class OpenPage extends BaseSmartAction {

    private final String pageId;

    public OpenPage(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public void execute(Context context) {
        context.sendBroadcast(NavigationIntentFactory.buildGoToPageIntent(context, pageId));
    }
}

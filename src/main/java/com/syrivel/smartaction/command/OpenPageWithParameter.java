package com.syrivel.smartaction.command;

import android.content.Context;

import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

/**
 * Opens the page whose id is the string resource pageIdRes, with the parameter as its "id".
 */
public class OpenPageWithParameter extends BaseSmartAction {

    private final int pageIdRes;
    private final String param;

    public OpenPageWithParameter(int pageIdRes, String param) {
        this.pageIdRes = pageIdRes;
        this.param = param;
    }

    @Override
    public void execute(Context context) {
        context.sendBroadcast(NavigationIntentFactory.buildGoToPageIntent(context, context.getString(pageIdRes), param));
    }
}

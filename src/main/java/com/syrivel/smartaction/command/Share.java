/*
 * Opens a system chooser for sharing the text, so the user picks the target app each time. The app
 * name titles the chooser and is also passed to the share request builder.
 */
package com.syrivel.smartaction.command;

import android.content.Context;
import android.content.Intent;

import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.smartaction.R;

public class Share extends StartActivity {

    private final String text;

    public Share(String text) {
        this.text = text;
    }

    @Override
    protected Intent newIntent(Context context) {
        String appName = context.getString(R.string.app_name);
        return Intent.createChooser(NavigationIntentFactory.buildTextShareRequest(appName, text), appName);
    }
}

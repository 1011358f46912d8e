/*
 * Starts the activity for an email request built from the app name and the given address; the two
 * remaining arguments are passed as null.
 */
package com.syrivel.smartaction.command;

import android.content.Context;
import android.content.Intent;

import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.smartaction.R;

public class OpenMail extends StartActivity {

    private final String email;

    public OpenMail(String email) {
        this.email = email;
    }

    @Override
    protected Intent newIntent(Context context) {
        return NavigationIntentFactory.buildEmailRequest(context.getString(R.string.app_name), email, null, null);
    }
}

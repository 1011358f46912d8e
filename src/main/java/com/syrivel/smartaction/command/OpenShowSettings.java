/*
 * Starts the show settings screen; StartActivity adds the new-task flag before launching it.
 */
package com.syrivel.smartaction.command;

import android.content.Context;
import android.content.Intent;

import com.syrivel.android.gui.ShowSettingsActivity;

public class OpenShowSettings extends StartActivity {

    @Override
    protected Intent newIntent(Context context) {
        return new Intent(context, ShowSettingsActivity.class);
    }
}

/*
 * Starts the tutorial screen for the given tutorial id, passed as an intent extra under
 * TutorialActivity.TUTORIAL_ID_EXTRA.
 */
package com.syrivel.smartaction.command;

import android.content.Context;
import android.content.Intent;

import com.syrivel.tutorial.ui.TutorialActivity;

public class OpenHelp extends StartActivity {

    private final String tutorialId;

    public OpenHelp(String tutorialId) {
        this.tutorialId = tutorialId;
    }

    @Override
    protected Intent newIntent(Context context) {
        return new Intent(context, TutorialActivity.class).putExtra(TutorialActivity.TUTORIAL_ID_EXTRA, tutorialId);
    }
}

package com.syrivel.smartaction.command;

import android.content.Context;
import android.content.Intent;

/**
 * For commands that start one activity; NEW_TASK since they run from a receiver's context.
 */
abstract class StartActivity extends BaseSmartAction {

    protected abstract Intent newIntent(Context context);

    @Override
    public void execute(Context context) {
        Intent intent = newIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

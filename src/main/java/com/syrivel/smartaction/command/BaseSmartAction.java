package com.syrivel.smartaction.command;

import android.content.Context;
import android.os.Bundle;

import com.syrivel.atouch.domain.smartaction.SmartAction;

/**
 * For commands that take no Bundle: both forms run execute(Context).
 */
abstract class BaseSmartAction implements SmartAction {

    @Override
    public void execute(Context context, Bundle parameter) {
        execute(context);
    }
}

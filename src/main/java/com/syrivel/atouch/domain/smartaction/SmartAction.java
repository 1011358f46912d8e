/*
 * Action run with a Context, optionally with a Bundle of parameters; NULL implements both
 * overloads as no-ops that ignore their arguments.
 */
package com.syrivel.atouch.domain.smartaction;

import android.content.Context;
import android.os.Bundle;

public interface SmartAction {

    /**
     * Shared action that does nothing.
     */
    SmartAction NULL = new SmartAction() {
        @Override
        public void execute(Context context) {
        }

        @Override
        public void execute(Context context, Bundle parameter) {
        }
    };

    void execute(Context context);

    void execute(Context context, Bundle parameter);
}

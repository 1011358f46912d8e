/*
 * Login listener that does nothing on success, for callers that need no follow-up step.
 */
package com.syrivel.android.login.infrastructure;

import com.syrivel.atouch.domain.login.LoginListener;

public class NullLoginListener implements LoginListener {

    @Override
    public void onSuccess() {
    }
}

/*
 * Turns the login outcome into callbacks. Subclasses handle refusal and missing answers, and they
 * can record success through the shared data writer before the login listener hears of it.
 */
package com.syrivel.android.login.infrastructure;

import android.content.Context;

import com.syrivel.atouch.domain.login.LoginDataWriter;
import com.syrivel.atouch.domain.login.LoginListener;

/**
 * Receives the login web service's outcome: accepted (then the LoginListener is told), refused,
 * or no answer.
 */
public abstract class AbstractLegacyWebRequestValidatorListener {

    protected final LoginDataWriter dataProvider;
    private final LoginListener loginListener;

    public AbstractLegacyWebRequestValidatorListener(LoginDataWriter dataProvider, LoginListener loginListener, Context context) {
        // Kept protected so that subclasses can store login data in their success hooks.
        this.dataProvider = dataProvider;
        this.loginListener = loginListener;
    }

    void onLoginAccepted() {
        // The subclass hook runs before the listener, so any data it stores is in place when the
        // listener reacts.
        onLoginSuccessful();
        loginListener.onSuccess();
    }

    protected abstract void onLoginSuccessful();

    protected abstract void onLoginFailedResponse();

    protected abstract void onInitialisationFail();
}

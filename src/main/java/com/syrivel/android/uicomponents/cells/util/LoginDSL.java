/*
 * Runs a success closure once the user is known to be logged in. onLoginSuccess stores the
 * closure. login then builds a login provider and runs the closure either at once or when the
 * provider reports a successful login.
 */
package com.syrivel.android.uicomponents.cells.util;

import android.content.Context;

import com.syrivel.android.login.infrastructure.PreferencesLoginDataProvider;
import com.syrivel.atouch.domain.login.LoginListener;
import com.syrivel.atouch.domain.login.LoginProvider;
import com.syrivel.atouch.domain.login.LoginProviderFactory;
import com.syrivel.atouch.infrastructure.runtime.PluginFactory;
import com.syrivel.common.Closure;

/**
 * Runs the closure once the user is logged in through the registered login provider, logging
 * in first when not.
 */
public class LoginDSL {

    private Closure<Void> onSuccess;

    public LoginDSL onLoginSuccess(Closure<Void> onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    /**
     * onLoginSuccess must be called before this. A new provider is built on every call, given a
     * PreferencesLoginDataProvider over the same context.
     */
    public void login(Context context) {
        LoginProvider provider = PluginFactory.loadSingleImplementationOf(LoginProviderFactory.class)
                .createLoginProvider(context, new PreferencesLoginDataProvider(context));
        if (provider.isLogged()) {
            onSuccess.execute(null);
        } else {
            provider.login(new LoginListener() {
                @Override
                public void onSuccess() {
                    // The field is read when the callback fires, so a closure set after login was
                    // called is the one that runs.
                    onSuccess.execute(null);
                }
            });
        }
    }
}

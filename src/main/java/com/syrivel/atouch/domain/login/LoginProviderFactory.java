package com.syrivel.atouch.domain.login;

import android.content.Context;

/**
 * Plug-in that makes the app's login provider.
 */
public interface LoginProviderFactory {

    LoginProvider createLoginProvider(Context context, LoginDataProvider dataProvider);
}

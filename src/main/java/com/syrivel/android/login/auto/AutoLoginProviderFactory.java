/*
 * Supplies AutoLoginProvider to code that picks a login provider through LoginProviderFactory,
 * passing the context and data provider on in the constructor's order.
 */
package com.syrivel.android.login.auto;

import android.content.Context;

import com.syrivel.atouch.domain.login.LoginDataProvider;
import com.syrivel.atouch.domain.login.LoginProvider;
import com.syrivel.atouch.domain.login.LoginProviderFactory;

public class AutoLoginProviderFactory implements LoginProviderFactory {

    @Override
    public LoginProvider createLoginProvider(Context context, LoginDataProvider dataProvider) {
        return new AutoLoginProvider(dataProvider, context);
    }

}

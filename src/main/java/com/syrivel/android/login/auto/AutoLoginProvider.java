/*
 * Logs a device in without user input, using the id from Installation as login name and a fixed
 * password, and repeats backend registration until it succeeds. login stores the credentials,
 * marks the user logged in, starts registration and reports success. AutoLoginValidatorListener
 * stores a failure marker under AUTO_LOGIN_FAILED_KEY, and any later isLogged call that finds it
 * starts registration again.
 */
package com.syrivel.android.login.auto;

import android.content.Context;

import com.syrivel.android.login.domain.LoginValidator;
import com.syrivel.android.login.infrastructure.LoginValidatorFactory;
import com.syrivel.atouch.domain.login.LoginDataProvider;
import com.syrivel.atouch.domain.login.LoginListener;
import com.syrivel.atouch.domain.login.LoginProvider;
import com.syrivel.infrastructure.android.preferences.Installation;

public class AutoLoginProvider implements LoginProvider {

    public static final String AUTO_LOGIN_FAILED_KEY = "com.syrivel.atouch.plugin.login.autologin.AutologinProvider.logfailed";
    private static final String AUTO_LOGIN_DEFAULT_PASSWORD = "12345";

    private LoginDataProvider dataProvider;
    private Context context;

    public AutoLoginProvider(LoginDataProvider dataProvider, Context context) {
        this.dataProvider = dataProvider;
        this.context = context;
    }

	@Override
	public void login(LoginListener listener) {
		String userName = Installation.id(context);
		
		dataProvider.storeLoginName(userName);
		dataProvider.storePassword(AUTO_LOGIN_DEFAULT_PASSWORD);
		dataProvider.markAsLogged();

		registerWithBackend();

        // Success is reported whatever the registration outcome; a failure only leaves the marker
        // for isLogged to retry.
        listener.onSuccess();
	}

	private void registerWithBackend() {
		String userName = Installation.id(context);
		LoginValidatorFactory factory = new LoginValidatorFactory();
		LoginValidator validator = factory.createLoginValidator(userName, AUTO_LOGIN_DEFAULT_PASSWORD, new AutoLoginValidatorListener(dataProvider, context));
		validator.validateLogin(context);

	}

	@Override
	public void logout() {
		dataProvider.markAsNotLogged();
	}

	@Override
	public boolean isLogged() {
		if (dataProvider.extraDataExist(AUTO_LOGIN_FAILED_KEY)){
            registerWithBackend();
        }

		return dataProvider.isLogged();
	}


	@Override
	public boolean canAccess(String[] roles) {
		// Every role is granted, whether or not the user is logged in.
		return true;
	}
}

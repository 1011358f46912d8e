/*
 * Records the outcome of AutoLoginProvider's backend registration. A success removes the failure
 * marker, and a failed response or failed initialisation stores it as "true", so the next isLogged
 * call retries.
 */
package com.syrivel.android.login.auto;

import android.content.Context;

import com.syrivel.android.login.infrastructure.AbstractLegacyWebRequestValidatorListener;
import com.syrivel.android.login.infrastructure.NullLoginListener;
import com.syrivel.atouch.domain.login.LoginDataWriter;

class AutoLoginValidatorListener extends AbstractLegacyWebRequestValidatorListener {

	public AutoLoginValidatorListener(LoginDataWriter dataProvider, Context context) {
        // The parent gets a NullLoginListener because AutoLoginProvider reports success to its own
        // caller separately.
        super(dataProvider, new NullLoginListener(), context);
	}
	
	@Override
	protected void onLoginSuccessful() {
		dataProvider.removeExtraData(AutoLoginProvider.AUTO_LOGIN_FAILED_KEY);
		
	}

	@Override
	public void onLoginFailedResponse() {
		dataProvider.storeExtraData(AutoLoginProvider.AUTO_LOGIN_FAILED_KEY, Boolean.TRUE.toString());
	}

	@Override
	public void onInitialisationFail() {
		dataProvider.storeExtraData(AutoLoginProvider.AUTO_LOGIN_FAILED_KEY, Boolean.TRUE.toString());
	}

}

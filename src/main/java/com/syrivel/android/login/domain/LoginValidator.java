/*
 * Starts a login check; an implementation reports the outcome later instead of returning it.
 */
package com.syrivel.android.login.domain;

import android.content.Context;

public interface LoginValidator {

    void validateLogin(Context context);
}

/*
 * Passed to LoginProvider.login; onSuccess signals that the login succeeded.
 */
package com.syrivel.atouch.domain.login;

public interface LoginListener {

    void onSuccess();
}

/*
 * Logs in and out, reports the login state and checks access against roles.
 */
package com.syrivel.atouch.domain.login;

public interface LoginProvider {

    void login(LoginListener listener);

    void logout();

    boolean isLogged();

    boolean canAccess(String[] roles);
}

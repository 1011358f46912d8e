/*
 * Write side of the stored login data: credentials, the logged-in flag and extra values by key.
 */
package com.syrivel.atouch.domain.login;

public interface LoginDataWriter {

    void storeLoginName(String loginName);

    void storePassword(String password);

    void markAsLogged();

    void markAsNotLogged();

    void storeExtraData(String key, String value);

    void removeExtraData(String key);
}

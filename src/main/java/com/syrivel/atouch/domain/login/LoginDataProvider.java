/*
 * Login data store that adds to its writer side reading the logged-in flag and checking whether an
 * extra key exists.
 */
package com.syrivel.atouch.domain.login;

public interface LoginDataProvider extends LoginDataWriter {

    boolean isLogged();

    boolean extraDataExist(String key);
}

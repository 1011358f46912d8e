/*
 * Stores the login name, the password, a logged-in flag and arbitrary extra values in the default
 * shared preferences. Each write is committed at once.
 */
package com.syrivel.android.login.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syrivel.atouch.domain.login.LoginDataProvider;

/**
 * Login data in the default preferences; extra data is kept under its own key.
 */
public class PreferencesLoginDataProvider implements LoginDataProvider {

    private static final String LOGIN_NAME_KEY = "login_name";
    private static final String PASSWORD_KEY = "login_password";
    private static final String LOGGED_KEY = "login_logged";

    private final SharedPreferences preferences;

    public PreferencesLoginDataProvider(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void storeLoginName(String loginName) {
        // commit writes synchronously, so the value is saved before this returns.
        preferences.edit().putString(LOGIN_NAME_KEY, loginName).commit();
    }

    @Override
    public void storePassword(String password) {
        preferences.edit().putString(PASSWORD_KEY, password).commit();
    }

    @Override
    public void markAsLogged() {
        preferences.edit().putBoolean(LOGGED_KEY, true).commit();
    }

    @Override
    public void markAsNotLogged() {
        preferences.edit().putBoolean(LOGGED_KEY, false).commit();
    }

    @Override
    public void storeExtraData(String key, String value) {
        // Extra keys share the file with every other setting, so an extra key equal to
        // "login_name" or "login_logged" overwrites that entry.
        preferences.edit().putString(key, value).commit();
    }

    @Override
    public void removeExtraData(String key) {
        preferences.edit().remove(key).commit();
    }

    @Override
    public boolean isLogged() {
        // Reads false until markAsLogged has run.
        return preferences.getBoolean(LOGGED_KEY, false);
    }

    @Override
    public boolean extraDataExist(String key) {
        // Only checks that the key is present; it says nothing about the stored value.
        return preferences.contains(key);
    }
}

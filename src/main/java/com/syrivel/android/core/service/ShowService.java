/*
 * Reads the two backend base URLs from the default shared preferences and packs them into a
 * ShowParameters.
 */
package com.syrivel.android.core.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syrivel.android.R;

/**
 * The backend URLs are settings, each defaulting to its string resource; both end with "/".
 */
public class ShowService {
    public static final String RESOURCE_URL_KEY = "backend_resource_url", WEBSERVICE_URL_KEY = "backend_webservice_url";

    public static ShowParameters resolveShowParameters(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A stored setting wins over the string resource. Callers append paths such as "login"
        // straight onto the URL, so a stored value needs the trailing "/".
        return new ShowParameters(
                preferences.getString(RESOURCE_URL_KEY, context.getString(R.string.default_resource_url)),
                preferences.getString(WEBSERVICE_URL_KEY, context.getString(R.string.default_webservice_url)));
    }
}

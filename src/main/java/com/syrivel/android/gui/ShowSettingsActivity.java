package com.syrivel.android.gui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.syrivel.android.R;

/**
 * The user settings (beacon notifications, geolocation), stored in the default preferences.
 */
public class ShowSettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.show_settings);
    }
}

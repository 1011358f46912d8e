/*
 * Launch activity that does its start-up work synchronously in onCreate and then hands over to the
 * home screen.
 */
package com.syrivel.atouch.infrastructure.android.task;

import android.app.Activity;
import android.os.Bundle;

import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.atouch.infrastructure.runtime.PluginFactory;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

/**
 * The launcher: runs every registered StartupTask, ends the first launch, then opens the home
 * screen.
 */
public class ApplicationLoaderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tasks run one after another on the main thread, in the order the plug-in loader returns
        // them, before the first-launch flag is set.
        for (StartupTask task : PluginFactory.loadAllImplementationsOf(StartupTask.class)) {
            task.run(this);
        }
        SherpaPreferences.open(this).setApplicationFirstLaunchDone();
        startActivity(NavigationIntentFactory.buildStartHomeActivityIntent(this));
        // Finishing takes this activity off the back stack, so pressing back on the home screen
        // does not return here.
        finish();
    }
}

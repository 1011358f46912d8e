package com.syrivel.atouch.infrastructure.android.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.preference.PreferenceManager;

import com.syrivel.android.core.service.ShowService;
import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.android.statistics.infrastructure.StatisticsPreferences;
import com.syrivel.infrastructure.android.activity.HomeActivity;
import com.syrivel.stubs.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationLoaderActivityTest {

    @Test
    public void runsStartupTasksOnFirstLaunchOnlyThenOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        // the first launch sends a statistic: to the stand-in
        BackendStandIn backend = BackendStandIn.start(0, app.getFilesDir());
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString(ShowService.WEBSERVICE_URL_KEY, "http://127.0.0.1:" + backend.getPort() + "/ws/").commit();
            StatisticsPreferences stats = new StatisticsPreferences(app);
            assertTrue(SherpaPreferences.open(app).isApplicationFirstLaunch());

            launchAndExpectHome(app);
            assertFalse(SherpaPreferences.open(app).isApplicationFirstLaunch());
            assertNotNull(stats.getDeviceUuid()); // InitStatStartupTask ran

            stats.setDeviceUuid("kept");
            launchAndExpectHome(app);
            assertEquals("kept", stats.getDeviceUuid()); // not on the second launch
        } finally {
            backend.stop();
        }
    }

    private static void launchAndExpectHome(Application app) {
        Robolectric.buildActivity(ApplicationLoaderActivity.class).setup();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

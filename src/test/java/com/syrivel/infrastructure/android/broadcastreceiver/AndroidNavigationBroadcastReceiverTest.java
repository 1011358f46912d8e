package com.syrivel.infrastructure.android.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.syrivel.infrastructure.android.activity.HomeActivity;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidNavigationBroadcastReceiverTest {

    @Test
    public void goToOpensThePageAndGoToHomeTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();

        Intent page = broadcast(app, NavigationIntentFactory.buildGoToPageIntent(app, "exhibitor_detail", "id", "42"));
        assertEquals(PageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("exhibitor_detail", page.getStringExtra(NavigationIntentFactory.PAGE_KEY));
        assertEquals("42", page.getStringExtra("targetParameterValue"));

        Intent home = broadcast(app, NavigationIntentFactory.buildGoToHomePageIntent(app));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    private static Intent broadcast(Application app, Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }
}

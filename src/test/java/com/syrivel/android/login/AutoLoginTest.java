/*
 * Checks offline auto-login. The provider is first pointed at a port where nothing listens, yet
 * the user is still treated as logged in and a failure flag is stored. Once a BackendStandIn
 * answers on that same port, the provider is expected to clear the flag on its own and reach the
 * server. Logout then ends the session.
 */
package com.syrivel.android.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.syrivel.android.core.service.ShowService;
import com.syrivel.android.login.auto.AutoLoginProvider;
import com.syrivel.android.login.infrastructure.NullLoginListener;
import com.syrivel.android.login.infrastructure.PreferencesLoginDataProvider;
import com.syrivel.atouch.domain.login.LoginProvider;
import com.syrivel.atouch.domain.login.LoginProviderFactory;
import com.syrivel.atouch.infrastructure.runtime.PluginFactory;
import com.syrivel.infrastructure.android.preferences.Installation;
import com.syrivel.stubs.BackendStandIn;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferencesLoginDataProvider data = new PreferencesLoginDataProvider(app);

    /**
     * Polls up to 100 times at 50 ms intervals, about 5 s in all, idling the main looper each
     * round so that posted work runs. It then asserts the final state, so a timeout fails instead
     * of passing silently.
     */
    private void awaitFailureFlag(boolean set) throws Exception {
        for (int i = 0; i < 100 && data.extraDataExist(AutoLoginProvider.AUTO_LOGIN_FAILED_KEY) != set; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(set, data.extraDataExist(AutoLoginProvider.AUTO_LOGIN_FAILED_KEY));
    }

    @Test
    public void loginOfflineThenRegister() throws Exception {
        File folder = new File(app.getCacheDir(), "res");
        // Port 0 picks a free port. Stopping the server at once leaves a known port that refuses
        // connections, which is reused at 157.
        BackendStandIn backend = BackendStandIn.start(0, folder);
        int port = backend.getPort();
        backend.stop();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ShowService.WEBSERVICE_URL_KEY, "http://127.0.0.1:" + port + "/ws/").commit();
        LoginProvider provider = PluginFactory.loadSingleImplementationOf(LoginProviderFactory.class).createLoginProvider(app, data);
        provider.login(new NullLoginListener());
        assertTrue(data.isLogged());
        awaitFailureFlag(true);

        // The server is restarted without another login call, so clearing the flag depends on the
        // provider retrying by itself.
        backend = BackendStandIn.start(port, folder);
        assertTrue(provider.isLogged());
        awaitFailureFlag(false);
        // The test expects the text served at /ws/login to contain this installation's id once the
        // retried login has gone through.
        assertTrue(IOUtils.toString(new URL("http://127.0.0.1:" + port + "/ws/login"), "UTF-8").contains(Installation.id(app)));
        backend.stop();
        provider.logout();
        assertFalse(provider.isLogged());
    }
}

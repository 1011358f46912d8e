/*
 * Runs a beacon "enter" notification through its whole life against the show database and a
 * BackendStandIn. The notification is looked up and passed through the direction, date, activation
 * and already-shown filters. It is then posted, which records a statistic on the server. Tapping
 * it broadcasts its smart action, and the settings switch turns notifications off. The combined
 * filter accepts the notification before display and rejects it after, so the order of steps
 * matters.
 */
package com.syrivel.beacon.common;

import static com.syrivel.beacon.common.filter.NotificationFilterFactory.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.syrivel.android.core.db.dataprovider.DataProviderFactory;
import com.syrivel.android.core.service.ShowService;
import com.syrivel.android.core.utils.SimpleDateFormatCache;
import com.syrivel.atouch.infrastructure.runtime.PluginFactory;
import com.syrivel.beacon.common.beacon.BeaconNotification;
import com.syrivel.beacon.common.data.BeaconNotificationDataProvider;
import com.syrivel.beacon.common.data.NotificationFinderStrategy;
import com.syrivel.beacon.common.filter.BeaconNotificationFilter;
import com.syrivel.beacon.common.notification.NotificationDisplayUtils;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.stubs.BackendStandIn;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeaconNotificationTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Date now = new Date();

    /**
     * The notification arrives through a callback, so a one-element array carries it out of the
     * anonymous class. The result is whatever was stored when retrieveNotification returns, and
     * null if the callback never ran, as for id 3.
     */
    private BeaconNotification find(int id) {
        final BeaconNotification[] found = new BeaconNotification[1];
        PluginFactory.loadSingleImplementationOf(BeaconNotificationDataProvider.class).retrieveNotification(id, new NotificationFinderStrategy() {
            public void processNotification(BeaconNotification notification) {
                found[0] = notification;
            }
        }, app);
        return found[0];
    }

    /** The parameters of the one beaconNotificationDisplayed statistic the stand-in recorded (5 s at most). */
    private static String displayedStatisticParameters(int port) throws Exception {
        List<String> found = new ArrayList<String>();
        // Re-fetches /ws/statistics every 50 ms until at least one matching item appears. The loop
        // stops after the first fetch that finds one, so the assertion fails if that fetch holds
        // two.
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            Thread.sleep(50);
            JSONArray items = new JSONObject(IOUtils.toString(new URL("http://127.0.0.1:" + port + "/ws/statistics"), "UTF-8")).getJSONArray("items");
            for (int j = 0; j < items.length(); j++) {
                if ("beaconNotificationDisplayed".equals(items.getJSONObject(j).getString("action"))) {
                    found.add(items.getJSONObject(j).getJSONArray("parameters").toString());
                }
            }
        }
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void currentEnterNotificationIsShownOnceItsTapBroadcastsItsSmartActionAndSettingsSwitchItOff() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0, app.getFilesDir());
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
        settings.edit().putString(ShowService.WEBSERVICE_URL_KEY, "http://127.0.0.1:" + backend.getPort() + "/ws/").commit();
        SimpleDateFormat sqlDate = SimpleDateFormatCache.getSQLDateFormat();
        // The validity window runs from one minute before to one minute after the test's fixed
        // now, written in the SQL date format used for the stored dates.
        String from = sqlDate.format(new Date(now.getTime() - 60000)), to = sqlDate.format(new Date(now.getTime() + 60000));
        String insert = "INSERT INTO beacon_notification VALUES (?, 7, ?, ?, ?, ?, ?)";
        // Rows 1 and 2 share the same window. Row 1 is an "enter" notification and row 2 an "exit"
        // one, with different texts and actions.
        DataProviderFactory.getShowDatabase(app).execSQL(insert, new Object[]{1, "Welcome to hall A", "exhibitordetail/42", "enter", from, to});
        DataProviderFactory.getShowDatabase(app).execSQL(insert, new Object[]{2, "Goodbye", "gotohome", "exit", from, to});

        BeaconNotification enter = find(1);
        BeaconNotificationFilter filter = asList(newEnterDirectionFilter(), newBetweenDateFilter(now),
                newNotificationActivatedFilter(app), newAlreadyShownFilter(app));
        // The enter notification is expected to pass all four filters before it has been shown.
        assertTrue(filter.accept(enter));
        assertFalse(filter.accept(find(2)));
        assertNull(find(3));
        // The end time itself still counts as inside the window, but one second later does not.
        assertTrue(newBetweenDateFilter(enter.getEndTime()).accept(enter));
        assertFalse(newBetweenDateFilter(new Date(enter.getEndTime().getTime() + 1000)).accept(enter));

        NotificationDisplayUtils.showNotification(enter, app);
        // Showing the notification is what makes the already-shown filter reject it from now on.
        assertFalse(filter.accept(enter));
        // The test expects the notification to be posted under id 5001, with its message as the
        // text.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5001);
        assertEquals("Welcome to hall A", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The displayed statistic carries the notification id as the single string "1".
        assertEquals("[\"1\"]", displayedStatisticParameters(backend.getPort()));

        // Sending the content intent and idling the looper lets the resulting broadcast be
        // delivered before the broadcasts are inspected.
        posted.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = NavigationIntentFactory.newSmartActionIntent("exhibitordetail/42", app);
        boolean broadcast = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // filterEquals compares action, data, type, class and categories but not extras, so
            // the check only needs the intent to match the one built for "exhibitordetail/42".
            broadcast |= sent.filterEquals(intent);
        }
        assertTrue(broadcast);

        // Turning the preference off is expected to make the activation filter reject even a
        // notification it accepted before.
        settings.edit().putBoolean(app.getString(R.string.beacon_notification_enable_key), false).commit();
        assertFalse(newNotificationActivatedFilter(app).accept(enter));
        backend.stop();
    }
}

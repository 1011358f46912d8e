/*
 * Sends smart-action strings as broadcasts and checks their effect: the activity intent started, a
 * toast, userdata rows, or statistics that reach a BackendStandIn HTTP server. The server's URLs
 * are put into the preferences before each test, and the test reads statistics back from its
 * /ws/statistics list. run() broadcasts, drains the main looper so the receiver acts, and then
 * takes the next started activity.
 */
package com.syrivel.smartaction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.Intents.Insert;

import com.syrivel.android.core.db.dataprovider.DataProviderFactory;
import com.syrivel.android.core.service.ShowService;
import com.syrivel.atouch.infrastructure.android.task.ApplicationLoaderActivity;
import com.syrivel.infrastructure.android.activity.HomeActivity;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.infrastructure.android.preferences.Installation;
import com.syrivel.stubs.BackendStandIn;
import com.syrivel.tutorial.ui.TutorialActivity;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartActionTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;

    @Before
    public void pointTheBackendAtTheStandIn() {
        // Uses a fresh server for each test, so statistics from one test never reach another.
        backend = BackendStandIn.start(0, new File("target"));
        String base = "http://127.0.0.1:" + backend.getPort();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ShowService.WEBSERVICE_URL_KEY, base + "/ws/")
                .putString(ShowService.RESOURCE_URL_KEY, base + "/res/").commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void navigationActionsOpenTheirPages() {
        // The page parameter comes either from the path segment or from the id query parameter.
        assertPage(run("exhibitordetail/42"), "exhibitor_detail", "42");
        assertPage(run("sessiondetail?id=7"), "session_detail", "7");
        assertPage(run("openpage/news"), "news", null);
        // An empty page id and an unknown action both fall back to HomeActivity.
        assertEquals(HomeActivity.class.getName(), run("openpage/").getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), run("nosuchaction/1").getComponent().getClassName());
        assertEquals("welcome", run("openHelp/welcome").getStringExtra(TutorialActivity.TUTORIAL_ID_EXTRA));
    }

    @Test
    public void openWebViewsTheUrlAndSendsOneStatistic() throws Exception {
        // Addresses ending in .pdf are wrapped in the gview URL. In the second case the query
        // part's "?", "=" and "&" arrive percent-encoded, as %3F, %3D and %26.
        assertEquals("http://docs.google.com/gview?embedded=true&url=example.org/a.pdf", run("openweb/example.org/a.pdf").getDataString());
        assertEquals("http://docs.google.com/gview?embedded=true&url=example.org/get%3Fid%3D1%26f%3Da.pdf",
                run("openweb/example.org/get?id=1&f=a.pdf").getDataString());
        Intent view = run("openweb/example.org");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org", view.getDataString());
        // Of the three openweb runs, exactly one openWeb statistic is expected, and its parameter
        // is the plain address.
        List<JSONObject> stats = statistics("openWeb", 1);
        assertEquals(1, stats.size());
        assertEquals("example.org", stats.get(0).getJSONArray("parameters").getString(0));
    }

    @Test
    public void toastShareAndMailUseTheArgument() {
        run("toast/hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // share wraps an ACTION_SEND intent in a chooser. The argument becomes the inner intent's
        // EXTRA_TEXT.
        Intent chooser = run("share/news");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("news", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        Intent mail = run("openmail/press@example.org");
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"press@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void userDataActionsStoreAndRemoveRows() {
        // Each action writes or removes a userdata row whose class, target type and target id come
        // from the action name and its argument.
        run("shortlistexhibitor/42");
        assertEquals(1, rows("shortlist", "EXHIBITOR", "42"));
        run("unshortlistexhibitor/42");
        assertEquals(0, rows("shortlist", "EXHIBITOR", "42"));
        run("addproductvote/5");
        assertEquals(1, rows("vote", "PRODUCT", "5"));
    }

    @Test
    public void addContactOpensTheInsertScreen() throws Exception {
        // The edition's short name must exist first, because the contact's notes field is expected
        // to carry it.
        DataProviderFactory.getShowDatabase(app).execSQL("INSERT INTO edition(shortname) VALUES (?)", new Object[]{"EG"});
        String json = "{\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"title\":\"CTO\",\"company\":\"Acme\",\"email\":\"a@b.c\","
                + "\"phone\":\"123\",\"city\":\"Paris\",\"state\":\"\",\"country\":\"FR\"}";
        // The JSON is URL-encoded into the path. The name is built as "last, first", giving "Lee,
        // Ann".
        Intent insert = run("addContact/" + URLEncoder.encode(json, "UTF-8"));
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Lee, Ann", insert.getStringExtra(Insert.NAME));
        assertEquals("123", insert.getStringExtra(Insert.PHONE));
        assertEquals("EG", insert.getStringExtra(Insert.NOTES));
    }

    @Test
    public void firstStartupIsSentOnceWithTheDeviceValues() throws Exception {
        // Both launches go to HomeActivity, yet only one firstStartup statistic may arrive.
        for (int launch = 0; launch < 2; launch++) {
            Robolectric.buildActivity(ApplicationLoaderActivity.class).setup();
            assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        List<JSONObject> stats = statistics("firstStartup", 1);
        assertEquals(1, stats.size());
        assertEquals(Build.BRAND + " " + Build.DEVICE, stats.get(0).getString("deviceName"));
        assertEquals(Installation.id(app), stats.get(0).getString("deviceUuid"));
        // The screen size must look like "WxH", both parts positive with no leading zero.
        assertTrue(stats.get(0).getString("deviceScreenSize").matches("[1-9]\\d*x[1-9]\\d*"));
    }

    @Test
    public void positionsAreSentWhenActivatedAndMoved() throws Exception {
        position(40.0, 10.0);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("GEOLOCATION_ACTIVATED", true).commit();
        position(48.1, 11.5);
        // In latitude, 0.000009 degrees is about 1 m and 0.00045 degrees about 50 m, at roughly
        // 111 km per degree.
        position(48.100009, 11.5); // about 1 m
        position(48.10045, 11.5); // about 50 m
        // Four broadcasts must yield exactly two statistics. The extra wait in statistics() lets a
        // third one arrive and fail this count.
        assertEquals(2, statistics("userLocationChanged", 2).size());
    }

    /**
     * The main looper has to be drained after the broadcast, or the receiver has not run yet. The
     * result is null when no activity was started.
     */
    private Intent run(String smartAction) {
        app.sendBroadcast(NavigationIntentFactory.newSmartActionIntent(smartAction, app));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void position(double latitude, double longitude) {
        // The latitude and longitude travel as double extras on the position broadcast.
        app.sendBroadcast(new Intent("com.syrivel.intent.action.USER_POSITION_CHANGED").putExtra("latitude", latitude).putExtra("longitude", longitude));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertPage(Intent intent, String pageId, String parameter) {
        assertEquals(PageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pageId, intent.getStringExtra(NavigationIntentFactory.PAGE_KEY));
        assertEquals(parameter, intent.getStringExtra("targetParameterValue"));
    }

    private long rows(String className, String targetType, String targetId) {
        // Counts rows only in the "default" group, matching the class, target type and target id.
        return DatabaseUtils.queryNumEntries(DataProviderFactory.getShowDatabase(app), "userdata",
                "class=? AND group_name='default' AND target_type=? AND target_id=?", new String[]{className, targetType, targetId});
    }

    /** The stand-in's statistics of that action, once `expected` came (5 s at most) and a late one had time to. */
    private List<JSONObject> statistics(String action, int expected) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        // If the deadline passes first, fewer items come back and the caller's size assertion
        // fails.
        while (recorded(action).size() < expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        return recorded(action);
    }

    private List<JSONObject> recorded(String action) throws Exception {
        String answer = IOUtils.toString(new URL("http://127.0.0.1:" + backend.getPort() + "/ws/statistics"), "UTF-8");
        JSONArray items = new JSONObject(answer).getJSONArray("items");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < items.length(); i++) {
            // optString gives "" for items that have no action, so such items never match.
            if (action.equals(items.getJSONObject(i).optString("action"))) {
                found.add(items.getJSONObject(i));
            }
        }
        return found;
    }
}

/*
 * Builds list adapters by type name from ListAdapterFactoryRegistry over real cursors and inspects
 * the rows they produce. Product rows show a name, an exhibitor, flag icons, an image fetched over
 * HTTP from a BackendStandIn, and a shortlist star that writes userdata rows. Scan-history rows
 * come from a MatrixCursor and provide a section index and tap navigation. Every test gets its own
 * server, started before it and stopped after it.
 */
package com.syrivel.android.uicomponents.cells;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.syrivel.android.core.db.dataprovider.DataProviderFactory;
import com.syrivel.android.core.service.ShowService;
import com.syrivel.android.uicomponents.R;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactoryRegistry;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.stubs.BackendStandIn;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Application app = activity.getApplication();
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // The image goes where product 1's file_resource_full_path 'products/' and path 'a.png'
        // point under the resource URL. The 16-pixel width asserted at 269 comes from this file.
        File res = new File(app.getCacheDir(), "res");
        FileUtils.copyFile(new File("src/main/res/drawable/flag.png"), new File(res, "products/a.png"));
        backend = BackendStandIn.start(0, res);
        String url = "http://127.0.0.1:" + backend.getPort();
        // Both the web-service and the resource base URLs point at the same freshly started
        // server.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ShowService.WEBSERVICE_URL_KEY, url + "/ws/")
                .putString(ShowService.RESOURCE_URL_KEY, url + "/res/").commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Idling the main looper after setting the adapter lets the rows be laid out, so getChildAt
     * returns views.
     */
    private ListView show(String type, Cursor cursor) {
        ListView list = new ListView(activity);
        activity.setContentView(list);
        list.setAdapter(ListAdapterFactoryRegistry.load().find(type).createListAdapter(activity, cursor));
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private Intent lastBroadcast() {
        // Returns the newest broadcast. It throws if nothing has been broadcast yet.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    /**
     * Waits while the drawable still comes from the given resource, up to 100 rounds of 50 ms
     * sleep plus 200 ms of looper time. It asserts nothing itself, so callers check the result.
     */
    private static void awaitChange(ImageView view, int drawable) throws Exception {
        for (int i = 0; i < 100 && shadowOf(view.getDrawable()).getCreatedFromResId() == drawable; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Counts the shortlist rows for product 1, showing that the star writes to the database and
     * not only to the view.
     */
    private long shortlistRows() {
        return DatabaseUtils.queryNumEntries(DataProviderFactory.getShowDatabase(app), "userdata",
                "class = 'shortlist' AND target_type = 'PRODUCT' AND target_id = 1");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void productRowsAndStar() throws Exception {
        // Product 1 has an image and FLAG_1 set. Product 2 has neither, which covers the
        // hidden-view cases.
        DataProviderFactory.getShowDatabase(app).execSQL("INSERT INTO product (id, name, exhibitor, path, file_resource_full_path, FLAG_1)"
                + " VALUES (1, 'Drill', 'ACME', 'a.png', 'products/', 1), (2, 'Saw', 'Bolt', NULL, NULL, 0)");
        ListView list = show("product", DataProviderFactory.getShowDatabase(app).rawQuery("SELECT id AS _id, * FROM product ORDER BY id", null));
        View drill = list.getChildAt(0);
        assertEquals("Drill", text(drill, R.id.db_name));
        assertEquals("ACME", text(drill, R.id.db_exhibitor));
        assertEquals(View.VISIBLE, drill.findViewById(R.id.db_flag_1).getVisibility());
        assertEquals(View.GONE, drill.findViewById(R.id.db_flag_2).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.db_path).getVisibility());
        ImageView image = (ImageView) drill.findViewById(R.id.db_path);
        awaitChange(image, R.drawable.loading);
        assertEquals(16, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth()); // a.png from the stand-in, not loading

        ImageView star = (ImageView) drill.findViewById(R.id.iconContainer);
        assertEquals(R.drawable.star_off_m, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The first click is expected to turn the star on, broadcast shortlistproduct/1 and add
        // one row. The second click must undo all three.
        star.performClick();
        awaitChange(star, R.drawable.star_off_m);
        assertEquals(R.drawable.star_m, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals("eventguide://shortlistproduct/1", lastBroadcast().getDataString());
        assertEquals(1, shortlistRows());
        star.performClick();
        awaitChange(star, R.drawable.star_m);
        assertEquals("eventguide://unshortlistproduct/1", lastBroadcast().getDataString());
        assertEquals(0, shortlistRows());
    }

    @Test
    public void scanRowsIndexAndTap() throws Exception {
        // A MatrixCursor feeds the scan list without touching the database. The id column is what
        // the tap URI at 296 carries.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "id", "title", "subtitle"});
        cursor.addRow(new Object[]{7, 7, "Alice", "ACME"});
        cursor.addRow(new Object[]{8, 8, "Bob", "Bolt"});
        ListView list = show("scan_history", cursor);
        View bob = list.getChildAt(1);
        assertEquals("Bob", text(bob, R.id.db_name));
        assertEquals("Bolt", text(bob, R.id.subtitle));
        assertEquals(1, ((SectionIndexer) list.getAdapter()).getPositionForSection(2)); // "B"

        // The tap is expected to broadcast at once. The activity start for scan_detail only shows
        // up after the main looper is idled.
        bob.performClick();
        assertEquals("eventguide://userdatadetail/8", lastBroadcast().getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("scan_detail", shadowOf(app).getNextStartedActivity().getStringExtra(NavigationIntentFactory.PAGE_KEY));
    }
}

/*
 * Writes page XML into the release folder and launches PageActivity on it, then inspects the views
 * built in the page container. The tests cover a tile grid with counts, colours and smart actions,
 * the dropping of hidden and unknown items, detail pages opened by a tap or a smart action and
 * filtered by :id, and the split of screen height between two lists. The helper that launches a
 * page names the page file after the intent's PAGE_KEY, so detail intents read their own file.
 */
package com.syrivel.infrastructure.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syrivel.android.R;
import com.syrivel.android.core.db.dataprovider.DataProviderFactory;
import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.android.uicomponents.livetile.ui.LiveTileSetContainerView;
import com.syrivel.atouch.infrastructure.view.DataListView;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PageActivityTest {

    /**
     * Starts inside an item tag and ends with </item>, so callers prefix it with an item type. Of
     * the three tiles, only News is bold, Sessions is green and shows a count, and Map uses the
     * action attribute with no colour.
     */
    private static final String TILES = "cols=\"2\" ratioWidth=\"4\" ratioHeight=\"3\"><tiles>"
            + "<tile smartaction=\"openpage/news\" style=\"bold\"><title>News</title><backgroundColor>#FF0000</backgroundColor></tile>"
            + "<tile smartaction=\"openpage/agenda\"><title>Sessions</title><backgroundColor>#00FF00</backgroundColor>"
            + "<data><sql>SELECT COUNT(*) FROM session</sql></data></tile>"
            + "<tile action=\"openpage/map\"><title>Map</title></tile></tiles></item>";

    /**
     * Left open inside the SQL so that callers can either close it directly or add a WHERE clause
     * first.
     */
    private static final String SCANS = "<item type=\"scan_history\"><data><sql>SELECT id AS _id, id, pl_str1 AS title FROM userdata";

    private final Application app = RuntimeEnvironment.getApplication();

    private ViewGroup launchPage(String page) throws Exception {
        return launchPage(page, new Intent(app, PageActivity.class).putExtra(NavigationIntentFactory.PAGE_KEY, "start"));
    }

    private ViewGroup launchPage(String page, Intent intent) throws Exception {
        // The page file is named PAGE_KEY + ".page", which is why a detail intent must be launched
        // with its own page written under its id.
        File file = new File(FileUtils.getReleaseRootPath(app), intent.getStringExtra(NavigationIntentFactory.PAGE_KEY) + ".page");
        org.apache.commons.io.FileUtils.writeStringToFile(file, page, "UTF-8");
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Every page built with page() has the title "Welcome", so this also shows the page file
        // was read.
        assertEquals("Welcome", activity.getTitle().toString());
        return (ViewGroup) activity.findViewById(R.id.page_container);
    }

    private static String page(String items) {
        return "<page title=\"Welcome\">" + items + "</page>";
    }

    private void insert(String sql) {
        DataProviderFactory.getShowDatabase(app).execSQL(sql);
    }

    @Test
    public void showsTheTileCollectionAndBroadcastsTheTappedTilesSmartAction() throws Exception {
        // Three sessions make the Sessions tile's COUNT(*) label read "3".
        for (int i = 1; i <= 3; i++) {
            DataProviderFactory.getShowDatabase(app).execSQL(
                    "INSERT INTO session(id, name) VALUES (?, ?)", new Object[]{i, "talk " + i});
        }
        ViewGroup container = launchPage("<page title=\"Welcome\"><item type=\"tileCollection\" " + TILES + "</page>");

        assertEquals(1, container.getChildCount());
        GridView grid = (LiveTileSetContainerView) container.getChildAt(0);
        assertEquals(2, grid.getNumColumns());
        assertEquals(3, grid.getAdapter().getCount());
        String[] titles = {"News", "Sessions", "Map"};
        for (int i = 0; i < 3; i++) {
            TextView title = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tile_title);
            assertEquals(titles[i], title.getText().toString());
            // Only tile 0 has style "bold". The others must have no bold typeface.
            assertEquals(i == 0, title.getTypeface() != null && title.getTypeface().getStyle() == Typeface.BOLD);
        }
        View sessions = grid.getAdapter().getView(1, null, grid);
        assertEquals("3", ((TextView) sessions.findViewById(R.id.tile_label)).getText().toString());
        // #00FF00 parses to the same value as Color.GREEN.
        assertEquals(Color.GREEN, ((ColorDrawable) sessions.getBackground()).getColor());

        // Tapping the Sessions tile is expected to broadcast SMART_ACTION with "openpage/agenda"
        // prefixed by the eventguide scheme.
        grid.performItemClick(sessions, 1, grid.getAdapter().getItemId(1));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent sent = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.syrivel.intent.action.SMART_ACTION", sent.getAction());
        assertEquals("eventguide://openpage/agenda", sent.getDataString());
    }

    @Test
    public void onlyTheListItemMakesAViewWhenTheCollectionIsHiddenAndATypeUnknown() throws Exception {
        for (int i = 1; i <= 2; i++) {
            DataProviderFactory.getShowDatabase(app).execSQL(
                    "INSERT INTO product(id, name) VALUES (?, ?)", new Object[]{i, "product " + i});
        }
        // Three items: the tile collection hidden by hideOnAndroid TRUE, a list of unknown type,
        // and a product list. Only the product list is expected to produce a view, and it has 2
        // rows.
        ViewGroup container = launchPage("<page title=\"Welcome\"><item type=\"tileCollection\" hideOnAndroid=\"TRUE\" "
                + TILES + "<item type=\"no_such_list\"><data><sql>SELECT 1</sql></data></item>"
                + "<item type=\"product\"><data><sql>SELECT id AS _id, id, name FROM product</sql></data></item></page>");
        assertEquals(1, container.getChildCount());
        assertEquals(2, ((DataListView) container.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void aTappedScanAndAnExhibitorOpenTheirDetailPageListingOnlyThemselves() throws Exception {
        insert("INSERT INTO userdata(id, pl_str1) VALUES (7, 'Alice'), (8, 'Bob')");
        insert("INSERT INTO exhibitor(id, name) VALUES (42, 'ACME'), (43, 'Bolt')");
        ViewGroup scans = launchPage(page(SCANS + "</sql></data></item>"));
        ((ListView) scans.getChildAt(0)).getAdapter().getView(1, null, scans).performClick();
        // The detail query keeps only WHERE id = :id, so a single "Bob" row shows that the tapped
        // id was passed on.
        assertDetailPage("scan_detail", SCANS + " WHERE id = :id</sql></data></item>", "Bob");
        // The smart action for exhibitordetail/42 is expected to open the exhibitor_detail page
        // with :id bound to 42.
        app.sendBroadcast(NavigationIntentFactory.newSmartActionIntent("exhibitordetail/42", app));
        assertDetailPage("exhibitor_detail", "<item type=\"scan_history\"><data><sql>"
                + "SELECT id AS _id, id, name AS title FROM exhibitor WHERE id = :id</sql></data></item>", "ACME");
    }

    /**
     * Idles the looper so that the broadcast results in a started activity. It then writes the
     * detail page under that page's id and relaunches with the very intent that was started, which
     * carries the id parameter.
     */
    private void assertDetailPage(String pageId, String list, String title) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(pageId, opened.getStringExtra(NavigationIntentFactory.PAGE_KEY));
        ViewGroup container = launchPage(page(list), opened);
        ListAdapter rows = ((ListView) container.getChildAt(0)).getAdapter();
        assertEquals(1, rows.getCount());
        assertEquals(title, ((TextView) rows.getView(0, null, container).findViewById(R.id.db_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void eachListOfAPageGetsItsShareOfThePhonesHeight() throws Exception {
        for (int i = 1; i <= 14; i++) {
            insert("INSERT INTO product(id, name) VALUES (" + i + ", 'product " + i + "')");
        }
        insert("INSERT INTO userdata(id, pl_str1) VALUES (7, 'Alice'), (8, 'Bob')");
        ViewGroup container = launchPage(page("<item type=\"product\"><data><sql>SELECT id AS _id, id, name FROM product</sql></data></item>"
                + SCANS + "</sql></data></item>"));
        // The product list has 14 rows, yet the second list is still expected to lay out both of
        // its scan rows, so the first list cannot take the whole height.
        assertEquals(2, ((ListView) container.getChildAt(1)).getChildCount());
    }
}

/*
 * Writes page and menu XML files into the release folder, then checks what the contextual action
 * menu and the home side bar build from them. Items flagged hideOnAndroid are dropped, as are
 * items whose visible query yields 0. Smart-action parameters are filled in by SQL, counters show
 * their counts and a total, and taps broadcast the action URI. Exhibitors 42, 43 and 44 are
 * inserted before each test.
 */
package com.syrivel.android.uicomponents.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.syrivel.android.R;
import com.syrivel.android.core.db.dataprovider.DataProviderFactory;
import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.android.uicomponents.menu.stream.MenuStreamFactory;
import com.syrivel.infrastructure.android.activity.HomeActivity;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    /**
     * The id parameter comes from a query, so every item carrying this action resolves to id=43
     * (exhibitor B), whatever the page's own parameter is.
     */
    private static final String ACTION = "<smartAction uri=\"eventguide://exhibitordetail\">"
            + "<parameter name=\"id\"><sql>SELECT id FROM exhibitor WHERE name = 'B'</sql></parameter></smartAction>";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DataProviderFactory.getShowDatabase(app).execSQL(
                "INSERT OR REPLACE INTO exhibitor(id, name) VALUES (42, 'A'), (43, 'B'), (44, 'C')");
    }

    /**
     * The commons-io FileUtils is fully qualified because the project's FileUtils, which supplies
     * the release root, is imported under the same name.
     */
    private void release(String name, String xml) throws Exception {
        org.apache.commons.io.FileUtils.writeStringToFile(
                new File(FileUtils.getReleaseRootPath(app), name), xml, "UTF-8");
    }

    private String lastBroadcastUri() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getDataString();
    }

    @Test
    public void contextualMenuKeepsVisibleAndroidItemsAndBroadcastsTheirAction() throws Exception {
        release("exhibitor_detail.page", "<page title=\"Exhibitor\"/>");
        // With :id bound to 42: "iOS" is dropped by hideOnAndroid TRUE, and "Hidden" gives SELECT
        // 42 = 0, which is 0. "Call" counts 1 row, and hideOnAndroid false keeps it, so exactly
        // one item remains.
        release("exhibitor_detail.actionmenu", "<actionMenu><section>"
                + "<item title=\"iOS\" hideOnAndroid=\"TRUE\">" + ACTION + "</item>"
                + "<item title=\"Hidden\"><visible><sql>SELECT :id = 0</sql></visible>" + ACTION + "</item>"
                + "<item title=\"Call\" hideOnAndroid=\"false\">"
                + "<visible><sql>SELECT count(*) FROM exhibitor WHERE id = :id</sql></visible>" + ACTION + "</item>"
                + "</section></actionMenu>");
        Intent intent = new Intent(app, PageActivity.class)
                .putExtra(NavigationIntentFactory.PAGE_KEY, "exhibitor_detail")
                .putExtra("targetParameterValue", "42");
        PageActivity page = Robolectric.buildActivity(PageActivity.class, intent).setup().get();

        List<MenuItemStyle> items = MenuStreamFactory.newContextualMenuStream(page, "exhibitor_detail").toList();
        assertEquals(1, items.size());
        assertEquals("Call", items.get(0).getTitle());
        assertEquals("eventguide://exhibitordetail?id=43", items.get(0).getSmartActionUri().toUri(page));

        Menu menu = new RoboMenu(app);
        // The options menu is built from the same items, so it holds only "Call", and selecting it
        // broadcasts that item's URI.
        assertTrue(page.onCreateOptionsMenu(menu));
        assertEquals(1, menu.size());
        page.onOptionsItemSelected(menu.getItem(0));
        assertEquals("eventguide://exhibitordetail?id=43", lastBroadcastUri());

        // No session_detail.actionmenu file was written, so that stream is expected to be empty.
        assertTrue(MenuStreamFactory.newContextualMenuStream(page, "session_detail").toList().isEmpty());
        // Without targetParameterValue, the same menu file is expected to yield no items.
        PageActivity noParameter = Robolectric.buildActivity(PageActivity.class, new Intent(app, PageActivity.class)
                .putExtra(NavigationIntentFactory.PAGE_KEY, "exhibitor_detail")).setup().get();
        assertTrue(MenuStreamFactory.newContextualMenuStream(noParameter, "exhibitor_detail").toList().isEmpty());
    }

    @Test
    public void homeSideBarShowsCountersTheirSumAndBroadcastsATappedAction() throws Exception {
        release("home.page", "<page title=\"Home\"/>");
        release("home.menu", "<menu><section>"
                + "<item title=\"All\"><counter strategy=\"sql\"><sql>SELECT count(*) FROM exhibitor</sql></counter></item>"
                + "<item title=\"B\">" + ACTION + "</item>"
                + "<item title=\"Late\"><counter strategy=\"sql\"><sql>SELECT count(*) FROM exhibitor WHERE id > 42</sql></counter></item>"
                + "</section></menu>");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // The header shows the sum of the counters: "All" counts 3 exhibitors and "Late" counts
        // ids 43 and 44, which is 2, so 3 + 2 = 5. "B" has no counter and adds nothing.
        assertEquals("5", ((TextView) home.findViewById(R.id.side_bar_header)).getText().toString());
        ListView bar = (ListView) home.findViewById(R.id.side_bar);
        assertEquals(3, bar.getAdapter().getCount());
        assertEquals("All (3)", bar.getAdapter().getItem(0));
        assertEquals("B", bar.getAdapter().getItem(1));
        assertEquals("Late (2)", bar.getAdapter().getItem(2));
        // Position 1 is item "B", whose action resolves to id=43.
        bar.performItemClick(null, 1, 1);
        assertEquals("eventguide://exhibitordetail?id=43", lastBroadcastUri());
    }
}

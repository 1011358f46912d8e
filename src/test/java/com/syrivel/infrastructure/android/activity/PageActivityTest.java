package com.syrivel.infrastructure.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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

@RunWith(RobolectricTestRunner.class)
public class PageActivityTest {

    private static final String TILES = "cols=\"2\" ratioWidth=\"4\" ratioHeight=\"3\"><tiles>"
            + "<tile smartaction=\"openpage/news\"><title>News</title><backgroundColor>#FF0000</backgroundColor></tile>"
            + "<tile smartaction=\"openpage/agenda\"><title>Sessions</title><backgroundColor>#00FF00</backgroundColor>"
            + "<data><sql>SELECT COUNT(*) FROM session</sql></data></tile>"
            + "<tile action=\"openpage/map\"><title>Map</title></tile></tiles></item>";

    private final Application app = RuntimeEnvironment.getApplication();

    private ViewGroup launchPage(String page) throws Exception {
        File file = new File(FileUtils.getReleaseRootPath(app), "start.page");
        org.apache.commons.io.FileUtils.writeStringToFile(file, page, "UTF-8");
        Intent intent = new Intent(app, PageActivity.class).putExtra(NavigationIntentFactory.PAGE_KEY, "start");
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        assertEquals("Welcome", activity.getTitle().toString());
        return (ViewGroup) activity.findViewById(R.id.page_container);
    }

    @Test
    public void showsTheTileCollectionAndBroadcastsTheTappedTilesSmartAction() throws Exception {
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
            View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.tile_title)).getText().toString());
        }
        View sessions = grid.getAdapter().getView(1, null, grid);
        assertEquals("3", ((TextView) sessions.findViewById(R.id.tile_label)).getText().toString());
        assertEquals(Color.GREEN, ((ColorDrawable) sessions.getBackground()).getColor());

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
        ViewGroup container = launchPage("<page title=\"Welcome\"><item type=\"tileCollection\" hideOnAndroid=\"TRUE\" "
                + TILES + "<item type=\"no_such_list\"><data><sql>SELECT 1</sql></data></item>"
                + "<item type=\"product\"><data><sql>SELECT id AS _id, id, name FROM product</sql></data></item></page>");
        assertEquals(1, container.getChildCount());
        assertEquals(2, ((DataListView) container.getChildAt(0)).getAdapter().getCount());
    }
}

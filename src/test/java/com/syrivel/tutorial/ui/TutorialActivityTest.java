/*
 * Writes a two-page tutorial file into the release folder, opens TutorialActivity on it and checks
 * the title, text and colour of the shown page. It then checks that the current page survives a
 * recreate, that a decode task with no view gives null, and that destroying the activity clears
 * the static bitmap cache.
 */
package com.syrivel.tutorial.ui;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.android.uicomponents.recycling.LRUBitmapCache;
import com.syrivel.tutorial.R;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    private static TextView shown(ViewPager pager, int id) {
        // Asks the pager's adapter for the page at the current position and reads the TextView
        // from that fragment's view.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return (TextView) page.getView().findViewById(id);
    }

    @Test
    public void tutorialShowsItsPagesOneBySwipeAndClosingReleasesTheCache() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The file is named after the tutorial id plus ".tutorial", so the "welcome" extra selects
        // it. The Java "\\n" writes a literal backslash-n, which the activity is expected to turn
        // into a line break. foreColor #FF0000 is expected as Color.RED.
        org.apache.commons.io.FileUtils.writeStringToFile(new File(FileUtils.getReleaseRootPath(app), "welcome.tutorial"),
                "<tutorial><page title=\"Welcome\" foreColor=\"#FF0000\"><content>Line one\\nLine two</content></page>"
                        + "<page title=\"Shortlist\" foreColor=\"#0000FF\"><content>Tap the star</content></page></tutorial>", "UTF-8");
        Intent intent = new Intent(app, TutorialActivity.class).putExtra(TutorialActivity.TUTORIAL_ID_EXTRA, "welcome");
        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class, intent).setup();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.tutorial_pager);
        assertEquals("Welcome", shown(pager, R.id.title).getText().toString());
        assertEquals("Line one\nLine two", shown(pager, R.id.textDetail).getText().toString());
        assertEquals(Color.RED, shown(pager, R.id.textDetail).getCurrentTextColor());
        pager.setCurrentItem(1);
        assertEquals("Shortlist", shown(pager, R.id.title).getText().toString());
        // A turned screen recreates the pages without newInstance.
        controller.recreate();
        // recreate builds a new activity, so the pager must be looked up again. Page 1 is expected
        // to remain current.
        pager = (ViewPager) controller.get().findViewById(R.id.tutorial_pager);
        assertEquals("Shortlist", shown(pager, R.id.title).getText().toString());
        // A background whose view is gone is not decoded.
        assertNull(new BitmapWorkerTask(null, new LRUBitmapCache(app)).doInBackground("background.png"));

        controller.destroy();
        Field cache = TutorialPageFragment.class.getDeclaredField("bitmapCache");
        cache.setAccessible(true);
        // get(null) works only because bitmapCache is static. After destroy it must be null.
        assertNull(cache.get(null));
    }
}

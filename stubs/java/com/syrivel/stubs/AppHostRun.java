/*
 * The app's host stand-in (the device): starts the app under Robolectric with the backend
 * stand-in, the sample release and show data of stubs/, and prints what the home screen shows.
 * Run: mvn test -Dtest=AppHostRun -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.syrivel.stubs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syrivel.android.core.db.dataprovider.DataProviderFactory;
import com.syrivel.android.core.service.ShowService;
import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.atouch.infrastructure.android.task.ApplicationLoaderActivity;
import com.syrivel.infrastructure.android.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHostRun {

    private static final File STUBS = new File(System.getProperty("basedir", "."), "stubs");

    @Test
    public void startTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn backend = BackendStandIn.start(0, new File(STUBS, "backend-files"));
        try {
            org.apache.commons.io.FileUtils.copyDirectory(new File(STUBS, "release"), new File(FileUtils.getReleaseRootPath(app)));
            SQLiteDatabase db = DataProviderFactory.getShowDatabase(app);
            String sql = org.apache.commons.io.FileUtils.readFileToString(new File(STUBS, "show-data.sql"), "UTF-8");
            for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";\\s*(\\n|$)")) {
                if (statement.trim().length() > 0) {
                    db.execSQL(statement);
                }
            }
            String base = "http://127.0.0.1:" + backend.getPort();
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString(ShowService.WEBSERVICE_URL_KEY, base + "/ws/")
                    .putString(ShowService.RESOURCE_URL_KEY, base + "/res/")
                    .commit();

            Robolectric.buildActivity(ApplicationLoaderActivity.class).setup();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull("ApplicationLoaderActivity started no activity", next);
            System.out.println("started: " + next.getComponent().getClassName());
            // Robolectric only records the intent of an activity that is started, where a device
            // would launch it, so HomeActivity is built here from that recorded intent.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            for (int i = 0; i < 10; i++) { // lets images from the stand-in arrive
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }

            System.out.println("title: " + home.getTitle());
            print(home.findViewById(android.R.id.content), "");
            writePng(home);
        } finally {
            backend.stop();
        }
    }

    // adapter views (tile grid, lists, side bar) row by row; other text as it stands
    private static void print(View view, String indent) {
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            System.out.println(indent + (view instanceof GridView ? "tiles " : "list ") + name(view) + ": " + adapter.getCount());
            for (int i = 0; i < adapter.getCount(); i++) {
                StringBuilder row = new StringBuilder();
                texts(adapter.getView(i, null, (ViewGroup) view), row);
                System.out.println(indent + "  - " + row);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text " + name(view) + ": " + ((TextView) view).getText());
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String name(View view) {
        return view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
    }

    private static void writePng(Activity activity) {
        try {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("basedir", "."), "target/home.png");
            FileOutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("screen: " + png);
        } catch (Throwable t) {
            System.out.println("no screen PNG: " + t);
        }
    }
}

/*
 * Checks that a load requested from a paused ImageLoaderFacade is held back and only fetched once
 * the facade resumes. The image is served over HTTP by a BackendStandIn from stubs/backend-files.
 */
package com.syrivel.atouch.infrastructure.android.image.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.syrivel.atouch.infrastructure.android.image.ImageLoadListener;
import com.syrivel.atouch.infrastructure.android.image.ImageLoaderException;
import com.syrivel.atouch.infrastructure.android.image.ImageLoaderFacade;
import com.syrivel.stubs.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PendingStrategyTest {

    @Test
    public void anImageAskedForWhilePausedIsFetchedOnlyAfterTheResume() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0, new File("stubs/backend-files"));
        try {
            final List<Bitmap> loaded = new ArrayList<Bitmap>();
            ImageLoaderFacade facade = new ImageLoaderFacade(RuntimeEnvironment.getApplication());
            // Pausing before loadImage makes the request arrive while the facade is paused.
            facade.pause();
            facade.loadImage("http://127.0.0.1:" + backend.getPort() + "/res/products/p1.png", new ImageLoadListener() {
                public void onImageLoaded(Bitmap bitmap) {
                    loaded.add(bitmap);
                }

                public void onImageFailed(ImageLoaderException ex) {
                    fail(ex.getMessage());
                }
            });
            // The wait gives a paused facade up to about 2 s of real time, plus looper time, to
            // wrongly deliver a bitmap. An empty list afterwards shows the request was held.
            awaitImage(loaded);
            assertEquals(0, loaded.size());
            facade.resume();
            awaitImage(loaded);
            // The width of 32 asserted here is that of p1.png.
            assertEquals(32, loaded.get(0).getWidth());
        } finally {
            // The server is stopped in finally so that its port is freed even when an assertion
            // fails.
            backend.stop();
        }
    }

    private static void awaitImage(List<Bitmap> loaded) throws Exception {
        // At most 40 rounds of 50 ms sleep plus 200 ms of looper time. The loop stops early once a
        // bitmap arrives and asserts nothing itself.
        for (int i = 0; i < 40 && loaded.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
    }
}

package com.syrivel.atouch.infrastructure.android.image.strategy;

import static org.junit.Assert.assertEquals;

import com.android.volley.toolbox.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PendingStrategyTest {

    @Test
    public void pushesWhilePausedAreHandedOnAtResume() {
        final List<String> loaded = new ArrayList<String>();
        ImageLoaderStrategy pending = new PutOnPendingRequestOnPauseStrategy(new ImageLoaderStrategy() {
            public void push(String url, ImageLoader.ImageListener listener) {
                loaded.add(url);
            }

            public void pause() {
            }

            public void resume() {
            }
        });
        pending.pause();
        pending.push("a", null);
        pending.push("b", null);
        assertEquals(0, loaded.size());
        pending.resume();
        pending.push("c", null);
        assertEquals(Arrays.asList("a", "b", "c"), loaded);
    }
}

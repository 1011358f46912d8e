/*
 * Wraps another strategy and forwards pause and resume to it, buffering pushes in between.
 */
package com.syrivel.atouch.infrastructure.android.image.strategy;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * While paused, keeps the pushed requests; at resume, hands them on in push order.
 */
public class PutOnPendingRequestOnPauseStrategy implements ImageLoaderStrategy {

    private final ImageLoaderStrategy strategy;
    /**
     * Parallel lists: index i pairs a URL with its listener, so both lists are added to and
     * cleared together. Duplicate URLs are all kept.
     */
    private final List<String> pendingUrls = new ArrayList<String>();
    private final List<ImageLoader.ImageListener> pendingListeners = new ArrayList<ImageLoader.ImageListener>();
    private boolean paused;

    public PutOnPendingRequestOnPauseStrategy(ImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void push(String url, ImageLoader.ImageListener listener) {
        if (paused) {
            pendingUrls.add(url);
            pendingListeners.add(listener);
        } else {
            strategy.push(url, listener);
        }
    }

    @Override
    public void pause() {
        paused = true;
        strategy.pause();
    }

    @Override
    public void resume() {
        paused = false;
        // The wrapped strategy resumes before the replay, so the buffered requests reach a running
        // strategy. The buffers are cleared only after every request has been pushed.
        strategy.resume();
        for (int i = 0; i < pendingUrls.size(); i++) {
            strategy.push(pendingUrls.get(i), pendingListeners.get(i));
        }
        pendingUrls.clear();
        pendingListeners.clear();
    }
}

/*
 * Holds two strategies and a current pointer that pause and resume swap between them.
 */
package com.syrivel.atouch.infrastructure.android.image.strategy;

import com.android.volley.toolbox.ImageLoader;

/**
 * Pushes to the paused strategy between pause and resume, else to the other one.
 */
public class SwitchablePauseResumeStrategy implements ImageLoaderStrategy {

    private final ImageLoaderStrategy pausedStrategy;
    private final ImageLoaderStrategy notPausedStrategy;
    private ImageLoaderStrategy currentStrategy;

    public SwitchablePauseResumeStrategy(ImageLoaderStrategy pausedStrategy, ImageLoaderStrategy notPausedStrategy) {
        this.pausedStrategy = pausedStrategy;
        this.notPausedStrategy = notPausedStrategy;
        // Starts in the not-paused state.
        this.currentStrategy = notPausedStrategy;
    }

    @Override
    public void push(String url, ImageLoader.ImageListener listener) {
        currentStrategy.push(url, listener);
    }

    @Override
    public void pause() {
        currentStrategy = pausedStrategy;
        // Only the paused strategy receives pause and resume calls. The other strategy is never
        // paused; it simply gets no pushes until resume.
        pausedStrategy.pause();
    }

    @Override
    public void resume() {
        currentStrategy = notPausedStrategy;
        pausedStrategy.resume();
    }
}

/*
 * Sends requests through a Volley ImageLoader and controls delivery by stopping and starting the
 * RequestQueue.
 */
package com.syrivel.atouch.infrastructure.android.image.strategy;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * Loads through Volley; pausing stops the request queue, resuming starts it again.
 */
public class VolleyImageLoaderStrategy implements ImageLoaderStrategy {

    private final ImageLoader imageLoader;
    private final RequestQueue requestQueue;

    public VolleyImageLoaderStrategy(ImageLoader imageLoader, RequestQueue requestQueue) {
        this.imageLoader = imageLoader;
        this.requestQueue = requestQueue;
    }

    @Override
    public void push(String url, ImageLoader.ImageListener listener) {
        // ImageLoader.get answers from its cache when it can, and otherwise adds a request to the
        // queue; a stopped queue leaves that request waiting until start.
        imageLoader.get(url, listener);
    }

    @Override
    public void pause() {
        requestQueue.stop();
    }

    @Override
    public void resume() {
        requestQueue.start();
    }
}

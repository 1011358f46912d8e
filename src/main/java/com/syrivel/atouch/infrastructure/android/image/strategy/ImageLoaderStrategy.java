/*
 * Sends image requests by URL with a Volley listener, and can be paused and resumed.
 */
package com.syrivel.atouch.infrastructure.android.image.strategy;

import com.android.volley.toolbox.ImageLoader;

public interface ImageLoaderStrategy {

    void push(String url, ImageLoader.ImageListener listener);

    void pause();

    void resume();
}

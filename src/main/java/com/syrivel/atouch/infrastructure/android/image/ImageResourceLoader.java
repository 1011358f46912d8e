package com.syrivel.atouch.infrastructure.android.image;

import android.widget.ImageView;

public interface ImageResourceLoader {

    void loadImageInto(String url, ImageView view, ImageLoadListener listener);

    void loadImageInto(String url, ImageView view);

    /**
     * Forgets the URL a reused view was waiting for.
     */
    void initView(ImageView imageView);
}

/*
 * Callback for one image load: the bitmap on success, the wrapped cause on failure.
 */
package com.syrivel.atouch.infrastructure.android.image;

import android.graphics.Bitmap;

public interface ImageLoadListener {

    void onImageLoaded(Bitmap bitmap);

    void onImageFailed(ImageLoaderException ex);
}

/*
 * Loads remote images into ImageViews through Volley, backed by a PNG disk cache. The constructor
 * wires one request queue into a direct Volley strategy, wraps that in a second strategy, and
 * places both behind a switchable strategy controlled by pause() and resume(). loadImage pushes
 * each URL through the switchable strategy. loadImageInto adds a placeholder and uses the view's
 * tag to drop results that arrive after the view was given another URL.
 */
package com.syrivel.atouch.infrastructure.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.syrivel.android.R;
import com.syrivel.atouch.infrastructure.android.image.strategy.ImageLoaderStrategy;
import com.syrivel.atouch.infrastructure.android.image.strategy.PutOnPendingRequestOnPauseStrategy;
import com.syrivel.atouch.infrastructure.android.image.strategy.SwitchablePauseResumeStrategy;
import com.syrivel.atouch.infrastructure.android.image.strategy.VolleyImageLoaderStrategy;

public class ImageLoaderFacade implements ImageResourceLoader {

    /**
     * 25 × 1024 × 1024 = 26,214,400 bytes of disk cache. Bitmap.compress ignores the quality value
     * for lossless PNG.
     */
    private static int DISK_IMAGECACHE_SIZE = 1024 * 1024 * 25;
    private static Bitmap.CompressFormat DISK_IMAGECACHE_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    private static int DISK_IMAGECACHE_QUALITY = 100;
    private ImageLoaderStrategy currentStrategy;

    public ImageLoaderFacade(Context context) {
        init(context);
    }

    /**
     * The disk cache is named after the package and is passed to Volley's ImageLoader as its
     * ImageCache, so lookups consult it before the network.
     */
    private void init(Context context) {
        DiskLruImageCache diskLruImageCache = new DiskLruImageCache(
                context,
                context.getPackageName(),
                DISK_IMAGECACHE_SIZE,
                DISK_IMAGECACHE_COMPRESS_FORMAT,
                DISK_IMAGECACHE_QUALITY
        );
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        ImageLoader imageLoader = new ImageLoader(requestQueue, diskLruImageCache);

        ImageLoaderStrategy notPausedStrategy = new VolleyImageLoaderStrategy(imageLoader, requestQueue);
        ImageLoaderStrategy pausedStrategy = new PutOnPendingRequestOnPauseStrategy(notPausedStrategy);

        this.currentStrategy = new SwitchablePauseResumeStrategy(pausedStrategy, notPausedStrategy);
    }

    @Override
    public void loadImageInto(final String url, final ImageView view, final ImageLoadListener listener) {
        // The tag records which URL the view currently expects. If the view is reused for URL B
        // before URL A's result arrives, the tag reads B and A's bitmap or error is ignored.
        // Success clears the tag so later callbacks are dropped, while failure keeps the tag and
        // blanks the image. listener is called directly, so it must not be null.
        view.setImageResource(R.drawable.loading);
        view.setTag(url);
        loadImage(url, new ImageLoadListener() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                if (url.equals(view.getTag())) {
                    view.setTag(null);
                    view.setImageBitmap(bitmap);
                    listener.onImageLoaded(bitmap);
                }
            }

            @Override
            public void onImageFailed(ImageLoaderException ex) {
                if (url.equals(view.getTag())) {
                    view.setImageBitmap(null);
                    listener.onImageFailed(ex);
                }
            }
        });
    }

    @Override
    public void loadImageInto(String url, final ImageView view) {
        // Passes a listener that ignores both outcomes, so only the view itself is updated.
        loadImageInto(url, view, new ImageLoadListener() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {}

            @Override
            public void onImageFailed(ImageLoaderException ex) {}
        });
    }

    @Override
    public void initView(ImageView imageView) {
        // Clearing the tag means no pending callback matches this view's URL, so such a callback
        // leaves the view untouched.
        imageView.setTag(null);
    }

    public void loadImage(final String url, final ImageLoadListener listener) {
        ImageLoader.ImageListener imageListener = new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
                // Volley can answer a cache miss at once with a null bitmap before the real
                // response arrives. Those calls are skipped, so the listener hears only actual
                // images.
                if (imageContainer.getBitmap() != null) {
                    listener.onImageLoaded(imageContainer.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.onImageFailed(new ImageLoaderException("Unable to load image " + url, volleyError));
            }
        };
        // An exception thrown while pushing is reported through onImageFailed instead of reaching
        // the caller.
        try {
            currentStrategy.push(url, imageListener);
        } catch (Exception e) {
            listener.onImageFailed(new ImageLoaderException("Unable to load image " + url, e));
        }
    }

    /**
     * pause and resume both forward to the switchable strategy built in init.
     */
    public void pause() {
        this.currentStrategy.pause();
    }

    public void resume() {
        this.currentStrategy.resume();
    }
}

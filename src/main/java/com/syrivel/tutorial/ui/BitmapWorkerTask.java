package com.syrivel.tutorial.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.syrivel.android.uicomponents.recycling.LRUBitmapCache;

import java.lang.ref.WeakReference;

/**
 * Worker for asynchronously loading and caching bitmaps.
 */
class BitmapWorkerTask extends AsyncTask<String, Void, BitmapDrawable> {
	public static final int TRANSITION_DURATION_MILLISECONDS = 300;

	/**
	 * Held weakly so a pending load does not keep a discarded view in memory.
	 */
	private final WeakReference<ImageView> imageViewReference;
	private final LRUBitmapCache bitmapCache;
	private String imagePath = "";

	public BitmapWorkerTask(ImageView imageView, LRUBitmapCache bitmapCache) {
		this.bitmapCache = bitmapCache;
		imageViewReference = new WeakReference<ImageView>(imageView);
	}

	@Override
	protected BitmapDrawable doInBackground(String... params) {
		// Only the first path is used. It is also kept for the cache lookups below.
		imagePath = params[0];

		// Decodes only on a cache miss, and only while the view is still reachable. A failed decode
		// caches an empty bitmap, so the same path is not decoded again.
		final ImageView imageView = imageViewReference.get();
		if (!bitmapCache.containBitmap(imagePath) && imageView != null) {
			// Uses the view's measured size as the target size, so the view is expected to be laid
			// out here.
			final Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromAsset(imageView.getContext(),
					imagePath, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
			bitmapCache.addBitmapToMemoryCache(imagePath, (bitmap != null) ? bitmap : BitmapUtils.createEmptyBitmap());
		}
		return bitmapCache.getBitmapFromMemCache(imagePath);
	}

	@Override
	protected void onPostExecute(BitmapDrawable bitmap) {
		// Skips the update when the view has been collected or no drawable came back.
		final ImageView imageView = imageViewReference.get();
		if (imageView != null && bitmap != null) {
			BitmapUtils.loadDrawable(imageView, bitmap, TRANSITION_DURATION_MILLISECONDS);
		}
	}
}

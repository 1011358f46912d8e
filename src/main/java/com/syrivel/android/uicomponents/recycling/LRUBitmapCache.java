package com.syrivel.android.uicomponents.recycling;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * Memory cache of bitmaps by key (an eighth of the heap, sized in KB).
 */
public class LRUBitmapCache {

	private final Resources resources;
	private final LruCache<String, Bitmap> cache;

	public LRUBitmapCache(Context context) {
		resources = context.getResources();
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public boolean containBitmap(String key) {
		return cache.get(key) != null;
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		cache.put(key, bitmap);
	}

	/**
	 * Null when the key is not cached.
	 */
	public BitmapDrawable getBitmapFromMemCache(String key) {
		Bitmap bitmap = cache.get(key);
		return bitmap != null ? new BitmapDrawable(resources, bitmap) : null;
	}

	public void clear() {
		cache.evictAll();
	}
}

/*
 * Lets Volley's ImageLoader keep bitmaps on disk. Each URL is hashed into a cache key, and the
 * bitmap is stored compressed in the entry's single value slot (index 0), in the format and
 * quality given to the constructor.
 */
package com.syrivel.atouch.infrastructure.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import com.android.volley.toolbox.ImageLoader;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Volley image cache kept on disk, in the folder uniqueName of the app's cache dir.
 */
public class DiskLruImageCache implements ImageLoader.ImageCache {

    /**
     * Written to the cache journal; opening the cache with a different value discards the stored
     * entries.
     */
    private static final int APP_VERSION = 1;

    private final DiskLruCache cache;
    private final CompressFormat format;
    private final int quality;

    public DiskLruImageCache(Context context, String uniqueName, int diskCacheSize, CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
        try {
            // Each entry has one value, and diskCacheSize is the limit in bytes. A failure to open
            // is rethrown unchecked, so the constructor does not return without a cache.
            cache = DiskLruCache.open(new File(context.getCacheDir(), uniqueName), APP_VERSION, 1, diskCacheSize);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to open the image cache", e);
        }
    }

    @Override
    public Bitmap getBitmap(String url) {
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = cache.get(key(url));
            // A missing entry and a read error both return null, which Volley treats as a miss;
            // the snapshot is closed in every case.
            return snapshot == null ? null : BitmapFactory.decodeStream(snapshot.getInputStream(0));
        } catch (IOException e) {
            return null;
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        DiskLruCache.Editor editor = null;
        try {
            editor = cache.edit(key(url));
            if (editor == null) {
                return; // being written by another call
            }
            OutputStream out = editor.newOutputStream(0);
            try {
                bitmap.compress(format, quality, out);
            } finally {
                // Closing the stream before commit ensures all compressed bytes have reached the
                // file.
                out.close();
            }
            editor.commit();
            // Flushing writes the journal so the new entry is recorded on disk at once.
            cache.flush();
        } catch (IOException e) {
            // Aborting releases the entry so that a later put can edit it again.
            abort(editor);
        }
    }

    private static void abort(DiskLruCache.Editor editor) {
        try {
            if (editor != null) {
                editor.abort();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * DiskLruCache keys allow [a-z0-9_-] only: the URL's MD5 in hex.
     */
    private static String key(String url) {
        try {
            // Signum 1 reads the 16-byte digest as a non-negative number. Its hex form drops
            // leading zeros, so a key can be shorter than 32 characters.
            return new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))).toString(16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

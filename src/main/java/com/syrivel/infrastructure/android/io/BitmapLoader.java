/*
 * Loads bitmaps from the app's assets or from the release file directory. Every path opens a
 * stream, decodes it with BitmapFactory and closes the stream quietly in a finally block. On an
 * IOException it logs the path and returns null. The loadFromAssets variants first rewrite the
 * name for the screen density, while loadAssetBitmapInImage uses the name as given.
 */
package com.syrivel.infrastructure.android.io;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.syrivel.android.core.logger.Logger;
import com.syrivel.android.core.utils.DensityUtils;
import com.syrivel.android.core.utils.file.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class BitmapLoader {
    private final static Logger LOGGER = Logger.getLogger();

    /**
     * The asset name is used without density resolution; if loading fails, the view is given a
     * null bitmap.
     */
    public static void loadAssetBitmapInImage(ImageView imageToLoad, String name) {
        Context context = imageToLoad.getContext();

        Bitmap bitmap = loadRawBitmap(context, name);

        imageToLoad.setImageBitmap(bitmap);
    }

    public static Bitmap loadFromAssets(Context context, String name) {
        name = DensityUtils.resolveImageUrlAccordingScreenDensity(context, name);

        return loadRawBitmap(context, name);
    }

    public static Bitmap loadFromAssets(Context context, String name, BitmapFactory.Options options) {
        name = DensityUtils.resolveImageUrlAccordingScreenDensity(context, name);

        return loadRawBitmap(context, name, options);
    }

    /**
     * Same flow as the two-argument overload, but passes the caller's decode options and logs
     * through android.util.Log instead of LOGGER.
     */
    private static Bitmap loadRawBitmap(Context ctx, String url, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        InputStream stream = null;

        try {
            AssetManager assets = ctx.getResources().getAssets();
            stream = assets.open(url);
            // decodeStream can also return null without throwing when the data cannot be decoded.
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            Log.e(BitmapLoader.class.toString(), "Cannot load image with url [" + url + "]");
        } finally {
            // closeQuietly also covers a null stream, which happens when open threw before
            // assignment.
            IOUtils.closeQuietly(stream);
        }

        return bitmap;
    }

    private static Bitmap loadRawBitmap(Context ctx, String url) {
        Bitmap bitmap = null;
        InputStream stream = null;

        try {
            AssetManager assets = ctx.getResources().getAssets();
            stream = assets.open(url);
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            LOGGER.e(BitmapLoader.class, "Cannot load image with url [" + url + "]");
        } finally {
            IOUtils.closeQuietly(stream);
        }

        return bitmap;
    }

    /**
     * The resource id is resolved to an asset name, which then goes through density resolution.
     */
    public static Bitmap loadFromAssets(Context context, int imageResourceId) {
        return loadFromAssets(context, context.getString(imageResourceId));
    }

    /**
     * Reads fileName under the release root path; a missing file throws FileNotFoundException, an
     * IOException, so it is logged and null is returned.
     */
    public static Bitmap loadFromReleaseFileDirectory(Context context, final String fileName) {
        Bitmap bitmap = null;
        InputStream stream = null;

        try {
            String basePath = FileUtils.getReleaseRootPath(context);
            final File file = new File(basePath, fileName);

            stream = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(stream);
        } catch(IOException ioe) {
            // The logged path is built through getReleasedFilePath, not from the File opened
            // above.
            final String url = FileUtils.getReleasedFilePath(context, fileName);
            LOGGER.e(BitmapLoader.class, "Cannot load image with url [" + url + "]");
        } finally {
            IOUtils.closeQuietly(stream);
        }

        return bitmap;
    }
}

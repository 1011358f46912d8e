/*
 * Finds the copy of an image in the app's assets that matches the screen density, and falls back
 * to the plain name when that copy is not there.
 */
package com.syrivel.android.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.IOException;

public class DensityUtils {

    /**
     * "<bucket>/<name>" (e.g. "xhdpi/logo.png") when the assets hold that variant, else name.
     */
    public static String resolveImageUrlAccordingScreenDensity(Context context, String name) {
        // For example, a 320 dpi screen asking for "logo.png" tries "xhdpi/logo.png".
        String path = densityBucket(context.getResources().getDisplayMetrics().densityDpi) + "/" + name;
        try {
            // Opening the stream tests whether the asset exists; the stream is closed at once.
            context.getAssets().open(path).close();
            return path;
        } catch (IOException e) {
            return name;
        }
    }

    private static String densityBucket(int dpi) {
        // Each bucket takes every dpi up to its constant, so a value in between, such as 400,
        // rounds up to xxhdpi.
        if (dpi <= DisplayMetrics.DENSITY_LOW) return "ldpi";
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM) return "mdpi";
        if (dpi <= DisplayMetrics.DENSITY_HIGH) return "hdpi";
        if (dpi <= DisplayMetrics.DENSITY_XHIGH) return "xhdpi";
        if (dpi <= DisplayMetrics.DENSITY_XXHIGH) return "xxhdpi";
        return "xxxhdpi";
    }
}

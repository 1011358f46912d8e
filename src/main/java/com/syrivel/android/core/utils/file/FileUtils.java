/*
 * Builds paths for files under the app's private "release" folder, with a subfolder per language
 * that overrides the root.
 */
package com.syrivel.android.core.utils.file;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    public static String getReleaseRootPath(Context context) {
        return new File(context.getFilesDir(), "release").getPath();
    }

    public static String getReleasedFilePath(Context context, String fileName) {
        return new File(getReleaseRootPath(context), fileName).getPath();
    }

    /**
     * The file under the device language's subfolder (e.g. release/fr/home.menu) when there, else
     * under the release root.
     */
    public static String localizedReleaseFilePath(Context context, String fileName) {
        // Only the language code of the default locale is used, e.g. "fr" for fr_CA. Existence is
        // checked at each call, so the result follows the files on disk.
        File localized = new File(new File(getReleaseRootPath(context), Locale.getDefault().getLanguage()), fileName);
        return localized.exists() ? localized.getPath() : getReleasedFilePath(context, fileName);
    }
}

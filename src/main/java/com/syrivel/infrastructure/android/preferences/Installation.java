package com.syrivel.infrastructure.android.preferences;

import android.content.Context;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * A random id made on first use and kept in a file of the app, so it lasts as long as the
 * installation.
 */
public class Installation {
    private static final String INSTALLATION_FILE = "INSTALLATION";

    public static synchronized String id(Context context) {
        File file = new File(context.getFilesDir(), INSTALLATION_FILE);
        try {
            if (!file.exists()) {
                FileUtils.writeStringToFile(file, UUID.randomUUID().toString(), "UTF-8");
            }
            return FileUtils.readFileToString(file, "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Tells whether nothing, file or directory, exists at a path.
 */
package com.syrivel.common.util.file;

import java.io.File;

public class FileUtil {
    public static boolean fileNotExist(String path) {
        return !new File(path).exists();
    }
}

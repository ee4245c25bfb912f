package com.tencent.qqmusic.qzdownloader.util;

import java.io.File;

public class FileHelper {
    /**
     * Deletes a file or a folder with all it holds.
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

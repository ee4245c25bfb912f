package com.tencent.blackkey.backend.frameworks.playback.local.file;

import android.text.TextUtils;

import java.io.File;

/**
 * Local song files.
 */
public final class LocalFileUtils {
    private LocalFileUtils() {
    }

    /** Whether the path names a file on this device. */
    public static boolean isLocalFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** Whether the file at path can be played: it is on this device and the song may be kept (canDownload). */
    public static boolean isLocalFileAvailable(String path, boolean canDownload) {
        return canDownload && isLocalFile(path);
    }
}

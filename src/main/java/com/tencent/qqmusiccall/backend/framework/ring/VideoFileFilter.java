/*
 * Accepts only regular files, which getLocalVideoRingtones uses to list saved videos while
 * skipping subdirectories.
 */
package com.tencent.qqmusiccall.backend.framework.ring;

import java.io.File;
import java.io.FileFilter;

final class VideoFileFilter implements FileFilter {
    public static final VideoFileFilter INSTANCE = new VideoFileFilter();

    VideoFileFilter() {
    }

    @Override
    public final boolean accept(File file) {
        return file.isFile();
    }
}

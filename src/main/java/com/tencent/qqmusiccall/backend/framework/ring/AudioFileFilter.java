/*
 * Accepts only regular files, which getLocalAudioRingtones uses to list saved audio while skipping
 * subdirectories.
 */
package com.tencent.qqmusiccall.backend.framework.ring;

import java.io.File;
import java.io.FileFilter;

final class AudioFileFilter implements FileFilter {
    public static final AudioFileFilter INSTANCE = new AudioFileFilter();

    AudioFileFilter() {
    }

    @Override
    public final boolean accept(File file) {
        return file.isFile();
    }
}

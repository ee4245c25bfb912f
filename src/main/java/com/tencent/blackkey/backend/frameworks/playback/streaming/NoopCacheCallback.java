/*
 * Implements EfeFileCleaner with a removeFile that does nothing, so cache files passed to it are
 * left on disk.
 */
package com.tencent.blackkey.backend.frameworks.playback.streaming;

import com.tencent.blackkey.backend.frameworks.player.online.EfeFileCleaner;
import com.tencent.blackkey.media.player.PlayArgs;

import java.io.File;

public class NoopCacheCallback implements EfeFileCleaner {
    private final PlayArgs song;

    public NoopCacheCallback(PlayArgs song) {
        this.song = song;
    }

    @Override
    public void removeFile(File cache) {
        // do nothing
    }
}

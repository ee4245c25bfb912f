/*
 * Result of a path lookup: the file path and the quality of that file, which loose strategies may
 * set to something other than the requested quality.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.pathload;

import com.tencent.component.song.definition.SongQuality;

public class LoadedPath {
    public final String path;
    public final SongQuality quality;

    LoadedPath(String path, SongQuality quality) {
        this.path = path;
        this.quality = quality;
    }
}

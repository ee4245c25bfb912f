/*
 * Carries a file path together with the quality that file actually has, which can differ from the
 * quality asked for.
 */
package com.tencent.blackkey.backend.frameworks.playback.path;

import com.tencent.component.song.definition.SongQuality;

public class LoadResult {
    public final String filePath;
    public final SongQuality quality;

    /**
     * Package-private, so only the strategies in this package create results.
     */
    LoadResult(String filePath, SongQuality quality) {
        this.filePath = filePath;
        this.quality = quality;
    }
}

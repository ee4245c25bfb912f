/*
 * Defines one way of finding a playable file for a song at a quality; each implementation returns
 * null when it has nothing usable.
 */
package com.tencent.blackkey.backend.frameworks.playback.path;

import android.content.Context;

import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.component.song.definition.SongQuality;

public interface LoadStrategy {
    LoadResult load(Context context, PlayArgs song, SongQuality bitrate, boolean notCheckDownloadBitrate);

}

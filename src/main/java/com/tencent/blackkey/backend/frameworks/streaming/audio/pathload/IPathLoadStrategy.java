/*
 * One way to resolve a playable file path for a song at a requested quality; implementations
 * return null when they cannot supply one, and some ignore the boolean.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.pathload;

import android.content.Context;

import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.component.song.definition.SongQuality;

public interface IPathLoadStrategy {
    LoadedPath load(Context context, PlayArgs playArgs, SongQuality bitrate, boolean isPreferredWifi);
}

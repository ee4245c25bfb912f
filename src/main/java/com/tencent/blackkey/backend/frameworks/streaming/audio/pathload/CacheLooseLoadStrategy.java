/*
 * Finds the highest quality cached for the song and returns its path, even when that quality
 * differs from the requested bitrate. It returns null when nothing is cached, when the cached
 * quality is lower and isPreferredWifi is false, or when the manager gives an empty path. Unlike
 * the exact cache strategy, it does not check that the file exists.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.pathload;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.streaming.audio.StreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.streaming.audio.cache.CacheSongManager;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.component.song.definition.SongQuality;

class CacheLooseLoadStrategy implements IPathLoadStrategy {
    @Override
    public LoadedPath load(Context context, PlayArgs playArgs, SongQuality bitrate, boolean isPreferredWifi) {
        CacheSongManager manager = ModularContextKt.getModularContext(context).getManager(CacheSongManager.class);
        StreamingExtraArgs extra = playArgs.getExtra(StreamingExtraArgs.class);
        SongQuality highestCachedBitrate = manager.findHighestCachedQuality(extra);

        // SongQuality.NULL from the manager means no cached copy at any quality.
        if (highestCachedBitrate == SongQuality.NULL) {
            AppLogger.i("CachePathLooseLoadStrategy", "[load] no cache!");
            return null;
        }

        // Example: a cached quality below the requested one is rejected when the flag is false,
        // and used when it is true; an equal or higher cached quality is always accepted.
        if (StreamingExtraArgs.compare(highestCachedBitrate, bitrate) < 0 && !isPreferredWifi) {
            AppLogger.i("CachePathLooseLoadStrategy",
                    "[load] highestCachedBitrate (%d) < bitrate (%d) and not prefer local. abandon.", highestCachedBitrate, bitrate);
            return null;
        }


        // The path is looked up for the cached quality rather than the requested one, and the
        // returned LoadedPath carries that cached quality.
        String cachePath = manager.getCachePath(extra, highestCachedBitrate);

        if (!TextUtils.isEmpty(cachePath)) {
            AppLogger.i("CachePathLooseLoadStrategy", "[load] got cache: %s, bitrate: %s", cachePath, highestCachedBitrate);
            return new LoadedPath(cachePath, highestCachedBitrate);
        } else {
            AppLogger.e("CachePathLooseLoadStrategy", "[load] empty cachePath for bitrate: %s", bitrate);
            return null;
        }
    }
}

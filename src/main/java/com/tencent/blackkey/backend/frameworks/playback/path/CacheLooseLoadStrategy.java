/*
 * Falls back to the best cached copy of a song, even when its quality differs from the one
 * requested. It asks SongCacheManager for the highest cached bitrate and then the path for that
 * bitrate. The result reports the cached quality, not the requested one.
 */
package com.tencent.blackkey.backend.frameworks.playback.path;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.audiocache.SongCacheManager;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.component.song.definition.SongQuality;

class CacheLooseLoadStrategy implements LoadStrategy {
    @Override
    public LoadResult load(Context context, PlayArgs song, SongQuality quality, boolean preferLocal) {
        SongCacheManager songCacheManager = ModularContextKt.manager(context).getManager(SongCacheManager.class);
        QQMusicStreamingExtraArgs extra = song.getExtra(QQMusicStreamingExtraArgs.class);
        SongQuality highestCachedBitrate = songCacheManager.findExistingBitrate(extra);
        // SongQuality.NULL means nothing is cached for this song at any quality.
        if (highestCachedBitrate == SongQuality.NULL) {
            AppLogger.i("CachePathLooseLoadStrategy", "[load] no cache!");
            return null;
        }

        // A lower cached quality is rejected unless preferLocal is set. For example, if only a
        // lower quality is cached, preferLocal true returns it and false returns null. A cached
        // quality equal to or above the request is always used.
        if (QQMusicStreamingExtraArgs.compare(highestCachedBitrate, quality) < 0) {
            if (!preferLocal) {
                AppLogger.i("CachePathLooseLoadStrategy", "[load] highestCachedBitrate (%d) < bitrate (%d) and not prefer local. abandon.", highestCachedBitrate, quality);
                return null;
            }
        }

        String cachePath = songCacheManager.getCachePath(extra, highestCachedBitrate);
        if (!TextUtils.isEmpty(cachePath)) {
            AppLogger.i("CachePathLooseLoadStrategy", "[load] got cache: %s, bitrate: %s", cachePath, highestCachedBitrate);
            return new LoadResult(cachePath, highestCachedBitrate);
        } else {
            // Reaching here means a cached bitrate was reported but no path came back, so null is
            // returned.
            AppLogger.e("CachePathLooseLoadStrategy", "[load] empty cachePath for bitrate: %s", quality);
        }
        return null;
    }
}

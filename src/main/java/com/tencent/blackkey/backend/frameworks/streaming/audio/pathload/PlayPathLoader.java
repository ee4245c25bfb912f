/*
 * Resolves which file to play for a PlayArgs. getPlayFilePath picks a strategy pair by
 * isStreaming: strict local plus exact-quality cache when streaming, loose local plus
 * highest-quality cache otherwise. The cache strategy runs only when the local one returns null,
 * and null comes back when both fail. findCacheFile2 separately asks each IPlaySource's cache
 * strategy in list order.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.pathload;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.streaming.audio.StreamingExtraArgs;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.blackkey.media.player.cache.CacheFile;
import com.tencent.blackkey.media.provider.IPlaySource;

import java.util.List;

/**
 * Tries a local path strategy first and falls back to a cache strategy.
 */
@SuppressWarnings("unused")
public class PlayPathLoader {

    /**
     * Sources are asked in list order and the first non-null CacheFile wins, so the order of the
     * list sets priority; an empty list gives null.
     */
    public static CacheFile findCacheFile2(List<IPlaySource> sources, PlayArgs mediaToCache, boolean isPlaying) {
        for (IPlaySource source : sources) {
            CacheFile cacheFile = source.provideCacheStrategy().findCacheFile(mediaToCache, isPlaying);
            if (cacheFile != null) {
                return cacheFile;
            }
        }
        return null;
    }

    @SuppressWarnings("NonJREEmulationClassesInClientCode")
    public static LoadedPath getPlayFilePath(Context context, PlayArgs playMedia, boolean isPreferredWifi, boolean isStreaming)
            throws IllegalArgumentException {
        // StreamingExtraArgs must be attached to playMedia, because the log call and both strategy
        // calls read its quality.
        StreamingExtraArgs extra = playMedia.getExtra(StreamingExtraArgs.class);


        AppLogger.i("PlayPathLoader", "[getPlayFilePath] getPlayFilePath enter. songId: %d, bitrate: %s, strict: %b",
                playMedia.getId(), extra.getQuality(), isStreaming);

        IPathLoadStrategy proto = null;
        IPathLoadStrategy fallback = null;

        // Streaming selects the exact-match pair, so a file is used only at the requested quality;
        // otherwise the loose pair may return a different quality.
        if (isStreaming) {
            AppLogger.i("PlayPathLoader", "[getPlayFilePath] use strict strategy");
            proto = new LocalStrictLoadStrategy();
            fallback = new CacheFileLoadStrategy();
        } else {
            AppLogger.i("PlayPathLoader", "[getPlayFilePath] use loose strategy");
            proto = new LocalLooseLoadStrategy();
            fallback = new CacheLooseLoadStrategy();
        }

        // Both strategies get the same requested quality and flag; the strict pair ignore the
        // flag.
        LoadedPath path = proto.load(context, playMedia, extra.getQuality(), isPreferredWifi);

        if (path == null) {
            path = fallback.load(context, playMedia, extra.getQuality(), isPreferredWifi);
            if (path == null) {
                AppLogger.i("PlayPathLoader", "[getPlayFilePath] no local path and cache path!");
            } else {
                AppLogger.i("PlayPathLoader", "[getPlayFilePath] got cache path: %s, quality: %s", path.path, path.quality);
            }
        } else {
            AppLogger.i("PlayPathLoader", "[getPlayFilePath] got local path: %s, quality: %s", path.path, path.quality);
        }

        // Callers must handle null, and in loose mode must read path.quality, since it can differ
        // from the requested quality.
        return path;
    }
}

/*
 * Chooses where a song is played from. getPlayFilePath tries a local download first and then the
 * audio cache, with strict or loose rules. loadFromSources asks each media source factory's cache
 * store in turn for a cache item.
 */
package com.tencent.blackkey.backend.frameworks.playback.path;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.blackkey.media.cache.CacheItem;
import com.tencent.blackkey.media.source.MediaSourceFactory;

import java.util.List;

public class PlayPathLoader {
    /**
     * Returns the first non-null item in list order, so earlier factories win. An empty list or no
     * hit gives null.
     */
    public static CacheItem loadFromSources(List<MediaSourceFactory> sources, PlayArgs currentSong, boolean preferLocal) {
        for (MediaSourceFactory provider : sources) {
            CacheItem cacheItem = provider.getCacheStore().findCacheItem(currentSong, preferLocal);
            if (cacheItem != null) {
                return cacheItem;
            }
        }
        return null;
    }

    /**
     * The song must carry QQMusicStreamingExtraArgs, because its quality is read without a null
     * check.
     */
    public static LoadResult getPlayFilePath(Context context, PlayArgs song, boolean preferLocal, boolean strict) throws IllegalArgumentException {
        QQMusicStreamingExtraArgs extra = song.getExtra(QQMusicStreamingExtraArgs.class);

        AppLogger.i("PlayPathLoader", "[getPlayFilePath] getPlayFilePath enter. songId: %d, bitrate: %s, strict: %b",
                song.getId(), extra.getQuality(), strict);

        LoadResult loadResult;
        LoadStrategy strategy, fallback;

        // Strict pairs exact-quality local lookup with exact-quality cache lookup. Loose pairs
        // quality-tolerant local lookup with the highest cached copy.
        if (strict) {
            AppLogger.i("PlayPathLoader", "[getPlayFilePath] use strict strategy");
            strategy = new LocalStrictLoadStrategy();
            fallback = new CacheFileLoadStrategy();
        } else {
            AppLogger.i("PlayPathLoader", "[getPlayFilePath] use loose strategy");
            strategy = new LocalLooseLoadStrategy();
            fallback = new CacheLooseLoadStrategy();
        }

        // A local download always wins over cache; the fallback runs only when the local strategy
        // returns null, and both receive the same requested quality and preferLocal flag.
        loadResult = strategy.load(context, song, extra.getQuality(), preferLocal);
        if (loadResult == null) {
            loadResult = fallback.load(context, song, extra.getQuality(), preferLocal);
            if (loadResult == null) {
                AppLogger.i("PlayPathLoader", "[getPlayFilePath] no local path and cache path!");
            } else {
                AppLogger.i("PlayPathLoader", "[getPlayFilePath] got cache path: %s, quality: %s",
                        loadResult.filePath, loadResult.quality);
            }
        } else {
            AppLogger.i("PlayPathLoader", "[getPlayFilePath] got local path: %s, quality: %s",
                    loadResult.filePath, loadResult.quality);
        }

        // Null means neither a local file nor a cache file was found.
        return loadResult;
    }
}

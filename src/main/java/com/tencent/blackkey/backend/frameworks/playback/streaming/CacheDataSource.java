/*
 * Connects the streaming player's cache hooks to the song's source cache store and the first-piece
 * manager. The constructor reads a threshold and a limit from the "audioStreaming" config and
 * converts them to sizes with AudioFirstPieceManager. During playback saveRange stores the first
 * piece once the write offset reaches the threshold.
 */
package com.tencent.blackkey.backend.frameworks.playback.streaming;

import android.util.Pair;

import com.tencent.blackkey.backend.frameworks.audiocache.AudioFirstPieceManager;
import com.tencent.blackkey.backend.frameworks.streaming.audio.config.StreamingEvent;
import com.tencent.blackkey.backend.frameworks.player.online.EfeCache;
import com.tencent.blackkey.backend.frameworks.source.SourceProviderRegistry;
import com.tencent.blackkey.common.frameworks.config.ConfigManager;
import com.tencent.blackkey.common.frameworks.config.JsonParser;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.blackkey.media.source.MediaSourceFactory;

import java.io.File;

public class CacheDataSource implements EfeCache {
    private final IModularContext context;
    private final MediaSourceFactory cacheStore;
    private final PlayArgs song;
    /**
     * Size from calcFirstPieceSize of the configured threshold; it is both the trigger offset for
     * saving and the amount saved.
     */
    private final long cacheThreshold;
    private final long cacheLimit;
    /**
     * Set only when saveFirstPiece reports success, so a failed save is tried again on the next
     * qualifying range.
     */
    private boolean cacheWritten;
    private final AudioFirstPieceManager cacheManager;

    public CacheDataSource(IModularContext context, PlayArgs song) {
        this.context = context;
        this.song = song;
        this.cacheStore = SourceProviderRegistry.getProvider(song.getProvider());
        this.cacheWritten = false;
        // Must be assigned before the size calculations below, which call it.
        this.cacheManager = getCacheManager();

        StreamingEvent streamingEvent = context.getManager(ConfigManager.class).getOrRegister(StreamingEvent.class, "", new JsonParser("audioStreaming"));

        // A missing config or a value of zero or less falls back to 5 before conversion; for
        // example, a configured threshold of 0 becomes 5.
        int threshold = streamingEvent == null ? 5 : streamingEvent.getCacheThreshold();
        int limit = streamingEvent == null ? 5 : streamingEvent.getCacheLimit();
        if (limit <= 0) {
            limit = 5;
        }
        if (threshold <= 0) {
            threshold = 5;
        }
        this.cacheThreshold = cacheManager.calcFirstPieceSize(threshold, song);
        this.cacheLimit = cacheManager.calcFirstPieceSize(limit, song);
    }

    @Override
    public Pair<Long, Long> getFileRange(File cache) {
        long cachedEnd = cacheStore.getCacheStore().getCachedSize(song, cache);
        return new Pair<>(cache.length(), cachedEnd);
    }

    @Override
    public long getCachedLength() {
        return cacheThreshold;
    }

    @Override
    public long getFileSize() {
        return cacheLimit;
    }

    @Override
    public void bindRequest(PlayArgs song) {
        // Removes the first piece of the song passed in, which need not be the song this instance
        // was built for.
        cacheManager.removeFirstPieceFromCache(song);
    }

    @Override
    public void saveRange(File cache, long offset, long size) {
        if (!cacheWritten) {
            // Ranges before the threshold offset are ignored.
            if (offset >= cacheThreshold) {
                cacheWritten = cacheStore.getCacheStore().saveFirstPiece(song, cache, size, cacheThreshold);
            }
        }
    }

    private AudioFirstPieceManager getCacheManager() {
        return context.getManager(AudioFirstPieceManager.class);
    }
}

/*
 * Manages the cached first piece of audio for one PlayArgs. The constructor reads the streaming
 * config, falls back to 5 seconds for missing or non-positive values, and has
 * AudioFirstPieceManager turn the seconds into byte sizes. During a download, onDownloading saves
 * the first piece once the downloaded length reaches the desired size. Loading and removal
 * delegate to the source's cache strategy and to the manager.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.handlers;

import android.util.Pair;

import com.tencent.blackkey.backend.frameworks.audiocache.AudioFirstPieceManager;
import com.tencent.blackkey.backend.frameworks.streaming.audio.config.StreamingCacheConfig;
import com.tencent.blackkey.backend.frameworks.streaming.audio.components.IFirstPieceCacheHandler;
import com.tencent.blackkey.backend.frameworks.streaming.audio.providers.SourceProvider;
import com.tencent.blackkey.common.frameworks.config.IConfigManager;
import com.tencent.blackkey.common.frameworks.config.JsonPathExtractor;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.blackkey.media.provider.IPlaySource;

import java.io.File;

public class CacheFirstPieceHandler implements IFirstPieceCacheHandler {

    private final PlayArgs playMedia;
    private final long desiredFirstPieceSize;
    private final long onlineBufferFirstPieceSize;
    private final IModularContext context;
    /**
     * Set only from the result of saveFirstPiece; it stops further save attempts once a save
     * succeeds.
     */
    private boolean firstPieceSaved;
    private final AudioFirstPieceManager cacheManager;
    private final IPlaySource sourceProvider;

    public CacheFirstPieceHandler(IModularContext context, PlayArgs playMedia) {
        this.context = context;
        this.playMedia = playMedia;
        this.sourceProvider = SourceProvider.createSource(playMedia.getProvider());
        this.firstPieceSaved = false;

        // Must be resolved before the size calculations below, which call into it.
        this.cacheManager = resolveCacheManager();

        StreamingCacheConfig config = context
                .getManager(IConfigManager.class)
                .getOrRegister(StreamingCacheConfig.class, "", new JsonPathExtractor<>("audioStreaming"));

        // With no config, both durations default to 5 seconds.
        int localPieceSeconds = config == null ? 5 : config.getLocalFirstPieceSeconds();
        int onlinePieceSeconds = config == null ? 5 : config.getOnlineFirstPieceSeconds();

        // A zero or negative configured value is also replaced by 5; for example, 0 becomes 5 and
        // 3 stays 3.
        if (onlinePieceSeconds <= 0) {
            onlinePieceSeconds = 5;
        }

        if (localPieceSeconds <= 0) {
            localPieceSeconds = 5;
        }

        // Both sizes are computed once, here, from separate durations: the local one for saving
        // and the online one for buffering.
        this.desiredFirstPieceSize = cacheManager.calcFirstPieceSize(localPieceSeconds, playMedia);
        this.onlineBufferFirstPieceSize = cacheManager.calcFirstPieceSize(onlinePieceSeconds, playMedia);

    }

    @Override
    public Pair<Long, Long> loadLocalFirstPiece(File srcFile) {
        long firstPieceSize = sourceProvider.provideCacheStrategy().fillFromFirstPiece(playMedia, srcFile);
        // Returns the full file length first and the first-piece size reported by the cache
        // strategy second.
        return new Pair<>(srcFile.length(), firstPieceSize);
    }

    @Override
    public long getDesiredFirstPieceSize() {
        return desiredFirstPieceSize;
    }

    @Override
    public long getOnlineBufferFirstPieceSize() {
        return onlineBufferFirstPieceSize;
    }

    @Override
    public void removeFirstPiece(PlayArgs playMedia) {
        cacheManager.removeFirstPieceFromCache(playMedia);
    }

    /**
     * 下载达到期望的首包大小后，只保存一次首包
     */
    @Override
    public void onDownloading(File midCacheFile, long length, long position) {
        // A failed save leaves the flag false, so the save is tried again on the next progress
        // callback while length is still at or above the desired size.
        if (!firstPieceSaved && length >= desiredFirstPieceSize) {
            firstPieceSaved = sourceProvider.provideCacheStrategy().saveFirstPiece(playMedia, midCacheFile,
                    position, desiredFirstPieceSize);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private AudioFirstPieceManager resolveCacheManager() {
        return context.getManager(AudioFirstPieceManager.class);
    }
}

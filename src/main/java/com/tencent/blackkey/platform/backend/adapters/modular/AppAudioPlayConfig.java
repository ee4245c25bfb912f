package com.tencent.blackkey.platform.backend.adapters.modular;

import com.tencent.blackkey.backend.frameworks.streaming.audio.IQQMusicAudioPlayConfig;
import com.tencent.blackkey.backend.frameworks.streaming.audio.components.IFirstPieceCacheHandler;
import com.tencent.blackkey.backend.frameworks.streaming.audio.handlers.CacheFirstPieceHandler;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.storage.StorageMode;

/**
 * Playback storage: the audio cache and the decrypt buffers in the app's inner storage; a file is a
 * download when it lies in the app's public (sdcard) storage.
 */
public final class AppAudioPlayConfig implements IQQMusicAudioPlayConfig {
    // in MB
    private static final int DEFAULT_CACHE_SIZE = 200;

    @Override
    public boolean isDownloadFile(String location) {
        return location != null && location.startsWith(new StorageDir(com.tencent.blackkey.platform.AppContext.Companion.getInstance().getStorage(), StorageMode.SDCARD, "").getPath());
    }

    @Override
    public StorageDir getAudioCacheStorage(IModularContext context) {
        return new StorageDir(context.getStorage(), StorageMode.INNER, "audio_cache");
    }

    @Override
    public StorageDir getDecryptBufferStorage(IModularContext context) {
        return new StorageDir(context.getStorage(), StorageMode.INNER, "decrypt_buffer");
    }

    @Override
    public int getDefaultCacheSize(IModularContext context) {
        return DEFAULT_CACHE_SIZE;
    }

    @Override
    public IFirstPieceCacheHandler createFirstPieceHandler(IModularContext context, PlayArgs playArgs) {
        return new CacheFirstPieceHandler(context, playArgs);
    }
}

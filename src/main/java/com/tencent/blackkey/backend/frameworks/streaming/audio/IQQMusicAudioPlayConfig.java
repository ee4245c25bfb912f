/*
 * Supplies audio playback settings: which locations count as downloaded files, the storage for
 * audio cache and decrypt buffers, and the default cache size. It also creates a first-piece cache
 * handler for given play arguments, and most methods take the modular context.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio;

import com.tencent.blackkey.backend.frameworks.streaming.audio.components.IFirstPieceCacheHandler;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.media.player.PlayArgs;

public interface IQQMusicAudioPlayConfig {

    boolean isDownloadFile(String location);

    StorageDir getAudioCacheStorage(IModularContext context);

    StorageDir getDecryptBufferStorage(IModularContext context);

    int getDefaultCacheSize(IModularContext context);

    IFirstPieceCacheHandler createFirstPieceHandler(IModularContext context, PlayArgs playArgs);
}

package com.tencent.blackkey.platform.backend.adapters.modular;

import com.tencent.blackkey.backend.frameworks.lyric.LyricRepoConfig;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.platform.AppContext;

/**
 * Keeps the songs' lyrics in the app's lyric dir.
 */
public final class AppLyricRepoConfig implements LyricRepoConfig {
    @Override
    public StorageDir getLyricStorage() {
        return AppContext.companion.get().getStorageConfig().getLyricDir();
    }
}

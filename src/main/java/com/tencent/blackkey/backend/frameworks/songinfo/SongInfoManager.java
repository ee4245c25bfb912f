package com.tencent.blackkey.backend.frameworks.songinfo;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

/**
 * The cache lives as long as this manager: onCreate does nothing and onDestroy empties it.
 */
public final class SongInfoManager implements IManager {
    private final d.a.c.a.b_2<SongInfoExtraInfo> cache = new d.a.c.a.b_2<SongInfoExtraInfo>();

    public void onCreate(IModularContext context) {
    }

    public void onDestroy(IModularContext context) {
        cache.clear();
    }

    /**
     * Reads the cache by song id, and this class adds no entries itself.
     */
    public final SongInfoExtraInfo getExtraInfo(long id) {
        return cache.get(id);
    }
}

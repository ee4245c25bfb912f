/*
 * Module-lifecycle manager holding an in-memory map from long song id to SongInfoExtraInfo;
 * lookups read this cache and onDestroy empties it.
 */
package com.tencent.blackkey.backend.frameworks.songinfo;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

public final class SongInfoManager implements IManager {
    /**
     * LongSparseArray stores primitive long keys without boxing them.
     */
    private final android.util.LongSparseArray<SongInfoExtraInfo> cache = new android.util.LongSparseArray<SongInfoExtraInfo>();

    public void onCreate(IModularContext context) {
    }

    public void onDestroy(IModularContext context) {
        cache.clear();
    }

    public final SongInfoExtraInfo getExtraInfo(long id) {
        // Yields null when the id has no entry.
        return cache.get(id);
    }
}

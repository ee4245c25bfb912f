package com.tencent.blackkey.backend.frameworks.media.extra;

import android.util.LongSparseArray;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The main extra infos of the medias in the play list, by media id: put when a play request is
 * answered, applied to the ids the player now holds (a replaced list drops the others).
 */
public final class MainExtraInfoManager implements IManager {
    private final Map<Long, MainExtraInfo> extras = new ConcurrentHashMap<>();

    @Override
    public void onCreate(IModularContext context) {
    }

    @Override
    public void onDestroy(IModularContext context) {
        extras.clear();
    }

    public final void putExtraInfo(LongSparseArray<MainExtraInfo> datas) {
        for (int i = 0; i < datas.size(); i++) {
            extras.put(datas.keyAt(i), datas.valueAt(i));
        }
    }

    public final void applyExtraInfo(long[] mediaIds, boolean replace) {
        if (replace) {
            Set<Long> kept = new HashSet<>();
            for (long id : mediaIds) {
                kept.add(id);
            }
            extras.keySet().retainAll(kept);
        }
    }
}

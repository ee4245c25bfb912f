/*
 * Keeps items in insertion order and, once a max age is set, evicts expired ones from the oldest
 * end on every add, calling onEliminate on each evicted item. The most recently added item stays
 * reachable through getLatest even if eviction has removed it from the list.
 */
package com.tencent.qqmusic.module.common.network.base;

import java.util.Iterator;
import java.util.LinkedList;

public class TimeCache<T extends TimeCache.ITimeData> {
    private final LinkedList<T> items = new LinkedList<>();
    private long maxAge = -1;
    private T latest;

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }

    public void add(T item) {
        items.addLast(item);
        latest = item;
        refresh();
    }

    public T getLatest() {
        return latest;
    }

    private void refresh() {
        // A negative maxAge, including the initial -1, disables eviction entirely.
        if (maxAge < 0) return;
        long now = System.currentTimeMillis();
        Iterator<T> iter = items.iterator();
        while (iter.hasNext()) {
            T item = iter.next();
            // Scanning stops at the first item within maxAge, so an expired item queued behind a
            // newer one survives until everything ahead of it expires.
            if (now - item.getTime() > maxAge) {
                iter.remove();
                item.onEliminate();
            } else {
                break;
            }
        }
    }

    public interface ITimeData {
        long getTime();
        void onEliminate();
    }
}

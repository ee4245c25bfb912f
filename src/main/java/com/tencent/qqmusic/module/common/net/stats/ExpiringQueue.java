/*
 * A FIFO list of timestamped items. Each add appends the item, remembers it as the latest, and
 * then prunes expired items from the head, calling onExpired on each one it removes. Expiry is off
 * until setMaxAge is given a non-negative age.
 */
package com.tencent.qqmusic.module.common.net.stats;

import java.util.Iterator;
import java.util.LinkedList;

public class ExpiringQueue<T extends ExpiringQueue.Expirable> {
    /**
     * Still returned after its item has been pruned from the list.
     */
    private T latest;
    private final LinkedList<T> items = new LinkedList();
    private long maxAgeMillis = -1L;

    public void setMaxAge(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }

    public void add(T item) {
        this.items.addLast(item);
        this.latest = item;
        this.refresh();
    }

    public T getLatest() {
        return this.latest;
    }

    // Drops items from the head that are older than maxAgeMillis; a negative age disables expiry.
    private void refresh() {
        if (this.maxAgeMillis < 0L) {
            return;
        }
        long now = System.currentTimeMillis();
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            ExpiringQueue.Expirable item = (ExpiringQueue.Expirable)iterator.next();
            // Pruning stops at the first item that is still fresh, so the list must be in time
            // order. For example, with maxAge 1000 at now=5000, an item at time 3900 (age 1100) is
            // removed and one at 4000 (age 1000) is kept.
            if (now - item.getTime() <= this.maxAgeMillis) {
                break;
            }

            iterator.remove();
            // The callback runs after the item has left the list.
            item.onExpired();
        }

    }

    public interface Expirable {
        long getTime();

        void onExpired();
    }
}

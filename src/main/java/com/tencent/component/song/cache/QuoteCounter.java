/*
 * Keeps a reference count for each key: addQuote raises the key's counter, and releaseQuote lowers
 * it and calls the Releaser when it reaches zero.
 */
package com.tencent.component.song.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class QuoteCounter<K> {

    public interface Releaser<K> {
        void onZeroQuote(K key);
    }

    private final Map<K, AtomicInteger> quoteCounts = new ConcurrentHashMap<>();
    private final Releaser<K> releaser;

    public QuoteCounter(Releaser<K> releaser) {
        this.releaser = releaser;
    }

    public void addQuote(K k) {
        AtomicInteger count;
        // Locking the map makes the look-up-or-create step atomic, so two first calls for one key
        // share a single AtomicInteger.
        synchronized (quoteCounts) {
            count = quoteCounts.get(k);
            if (count == null) {
                count = new AtomicInteger(0);
                quoteCounts.put(k, count);
            }
        }
        count.incrementAndGet();
    }

    public void releaseQuote(K k) {
        AtomicInteger count = quoteCounts.get(k);
        if (count == null) {
            throw new AssertionError("[decreaseQuote] quote cache miss songinfo:" + k.toString());
        } else {
            int leftCount = count.decrementAndGet();
            // The counter stays in the map at zero, so a later addQuote restarts it from 0.
            if (leftCount == 0) {
                releaser.onZeroQuote(k);
            }
        }
    }
}

/*
 * Keeps one single-count CountDownLatch per name so threads can wait on a named event.
 * getOrCreateLatch hands every caller the same latch until clear removes it and counts it down,
 * which releases all waiters. All map access is guarded by the map's own monitor. After clear, the
 * next getOrCreateLatch for that name makes a fresh, unreleased latch.
 */
package com.tencent.qqmusic.module.common.latch;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public final class LatchRegistry {
    private final HashMap<String, CountDownLatch> latches = new HashMap<>();

    public boolean hasLatch(String name) {
        boolean containsKey;
        HashMap<String, CountDownLatch> hashMap = this.latches;
        synchronized (hashMap) {
            containsKey = this.latches.containsKey(name);
        }
        return containsKey;
    }

    public CountDownLatch getOrCreateLatch(String name) {
        CountDownLatch countDownLatch;
        HashMap<String, CountDownLatch> hashMap = this.latches;
        synchronized (hashMap) {
            if (this.latches.containsKey(name)) {
                countDownLatch = this.latches.get(name);
            } else {
                countDownLatch = new CountDownLatch(1);
                this.latches.put(name, countDownLatch);
            }
        }
        return countDownLatch;
    }

    public void clear(String name) {
        CountDownLatch countDownLatch;
        HashMap<String, CountDownLatch> hashMap = this.latches;
        synchronized (hashMap) {
            countDownLatch = this.latches.remove(name);
        }
        // The count-down runs outside the lock. Clearing a name that has no latch does nothing.
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }
}

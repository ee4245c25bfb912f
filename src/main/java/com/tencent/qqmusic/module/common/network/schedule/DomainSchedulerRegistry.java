/*
 * Maps string keys to DomainScheduler instances in a concurrent map and creates schedulers on
 * demand. Concurrent callers of getOrCreateScheduler for the same key end up sharing one instance.
 */
package com.tencent.qqmusic.module.common.network.schedule;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DomainSchedulerRegistry<T> {
    private final Map<String, DomainScheduler<T>> schedulers = new ConcurrentHashMap<>();

    public void addDomains(String key, List<T> domains, String tag) {
        getOrCreateScheduler(key).addAll(domains, tag);
    }

    public DomainScheduler<T> getScheduler(String key) {
        return schedulers.get(key);
    }

    public DomainScheduler<T> getOrCreateScheduler(String key) {
        DomainScheduler<T> scheduler;
        if (schedulers.containsKey(key)) {
            scheduler = schedulers.get(key);
        } else {
            scheduler = new DomainScheduler<>();
            // If two threads both saw the key absent, putIfAbsent keeps the first scheduler stored
            // and the other caller adopts it.
            DomainScheduler<T> existing = schedulers.putIfAbsent(key, scheduler);
            if (existing != null) {
                scheduler = existing;
            }
        }
        return scheduler;
    }

    /**
     * Returns the live map, not a copy, so callers see and can make changes directly.
     */
    public Map<String, DomainScheduler<T>> getSchedulers() {
        return schedulers;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("\n");
        for (Map.Entry<String, DomainScheduler<T>> pair : schedulers.entrySet()) {
            str.append(pair.getKey()).append(":\n");
            // Each scheduler contributes a snapshot of its entries, already ordered by score once
            // any update has run.
            List<DomainScheduler<T>.Entry> list = pair.getValue().list();
            for (DomainScheduler<T>.Entry entry : list) {
                str.append("  ").append(entry).append("\n");
            }
        }
        return str.toString();
    }
}

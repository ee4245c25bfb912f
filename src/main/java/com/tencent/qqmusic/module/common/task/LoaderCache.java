/*
 * Lazily produces values per string id and memoizes them. get checks the values map, then the
 * loader registered for that id, then the fallback loader, and stores the first non-null result.
 * Null results are not stored, so a later get calls the loaders again. Ids must be non-null, since
 * ConcurrentHashMap rejects null keys.
 */
package com.tencent.qqmusic.module.common.task;

import java.util.concurrent.ConcurrentHashMap;

public class LoaderCache<T> {
    private Loader<T> fallbackLoader = null;
    private final ConcurrentHashMap<String, Loader<T>> loaders = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, T> values = new ConcurrentHashMap<>();

    public static interface Loader<T> {
        T load(String str);
    }

    public T get(String id) {
        T value = this.values.get(id);
        if (value != null) {
            return value;
        }
        Loader<T> loader = this.loaders.get(id);
        if (loader != null) {
            value = loader.load(id);
            if (value != null) {
                this.values.put(id, value);
            }
        }
        // Fall back to the default loader when no registered loader produced a value
        if (value == null) {
            Loader<T> fallback = this.fallbackLoader;
            if (fallback != null) {
                value = fallback.load(id);
                if (value != null) {
                    this.values.put(id, value);
                }
            }
        }
        return value;
    }

    /**
     * Replaces any loader already registered for the id. A value already cached for that id stays
     * and keeps being returned.
     */
    public void register(String id, Loader<T> loader) {
        this.loaders.put(id, loader);
    }
}

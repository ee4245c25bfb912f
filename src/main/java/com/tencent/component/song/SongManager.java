/*
 * Keeps one shared Song per key and counts the SongHandles that refer to each key. register adds a
 * reference and caches a Song if none is present, and release drops a reference; the counter's
 * onZeroQuote callback removes the cached Song. updateSong swaps in a replacement, and every
 * mutation holds one of four striped locks.
 */
package com.tencent.component.song;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.component.song.cache.ComputeCache;
import com.tencent.component.song.cache.LockUtils;
import com.tencent.component.song.cache.QuoteCounter;
import com.tencent.component.song.definition.SongType;
import com.tencent.component.song.exception.SongException;

public class SongManager {

    private static volatile SongManager instance;

    // striped locks: keys share one of four lock objects
    private final LockUtils.LockProvider<Long> lockPool = new LockUtils.LockProvider<Long>() {

        final Object[] lockArray = LockUtils.createLockArray(4);

        @Override
        public Object lockFor(Long key) {
            // The low two bits of the key pick the lock. Local keys, which equal the id, spread by
            // id mod 4; non-local keys from computeKey have their low 20 bits zero, so they all
            // take lockArray[0].
            return lockArray[key.intValue() & 3];
        }
    };

    private final ComputeCache<Long, Song> songCache = new ComputeCache<>(
        lockPool,
        new ComputeCache.Factory<Long, Song>() {
            @Override
            public Song create(Long key) {
                // Returns null for every key, so the cache builds no Song by itself.
                return null;
            }
        }
    );

    private QuoteCounter<Long> refCounter = new QuoteCounter<>(new QuoteCounter.Releaser<Long>() {
        @Override
        public void onZeroQuote(Long key) {
            songCache.remove(key);
        }
    });

    /**
     * Double-checked locking: the volatile field makes the built instance visible to threads that
     * skip the lock.
     */
    public static SongManager getInstance() {
        if (instance == null) {
            synchronized (SongManager.class) {
                if (instance == null) {
                    instance = new SongManager();
                }
            }
        }
        return instance;
    }

    private SongManager() {
    }

    private long getKeyOf(SongHandle handle) {
        return handle.getKey();
    }

    private Object lockFor(Long key) {
        return lockPool.lockFor(key);
    }

    void release(SongHandle handle) {
        final long key = getKeyOf(handle);
        synchronized (lockFor(key)) {
            // Handles that were deserialized, or whose registration failed, are logged instead of
            // counted down.
            if (handle.isInitialized()) {
                refCounter.releaseQuote(key);
            } else {
                AppLogger.e("SongManager", "[decreaseQuote] shit not legal for id=%d, type=%d",
                    handle.getId2(), handle.getType());
            }
        }
    }

    void register(SongHandle handle, Song song) {
        final long key = getKeyOf(handle);
        synchronized (lockFor(key)) {
            refCounter.addQuote(key);
            if (song != null) {
                // When a Song is passed in, one already cached for the key wins and the new one is
                // dropped. Without a Song, a blank one holding key, id and type is cached.
                if (songCache.get(key) == null) {
                    songCache.put(key, song);
                }
            } else if (!songCache.contains(key)) {
                songCache.put(key, new Song(key, handle.getId2(), handle.getType()));
            }
        }
    }

    /**
     * Reads without the key's lock. The message carries id, type, key, thread and initialized
     * state to show why the entry is missing.
     */
    Song getSongOrThrow(SongHandle handle) {
        final Song song = songCache.get(getKeyOf(handle));
        if (song == null) {
            throw new SongException(String.format("[basic] get basic null = {id=%d, type=%s, key=%d, thread=%d, legal=%b} ",
                    handle.getId2(), handle.getType(), handle.getKey(), Thread.currentThread().getId(), handle.isInitialized()));
        }
        return song;
    }

    public SongHandle getHandle(long id, SongType type) {
        Song song = songCache.get(SongHandle.computeKey(id, type));
        // The returned handle registers itself and so adds a reference.
        return  song == null ? null : new SongHandle(song);
    }

    public SongHandle getHandleById(long id) {
        // id is used directly as the key, so only local songs, whose key equals their id, are
        // found.
        Song song = songCache.get(id);
        return  song == null ? null : new SongHandle(song);
    }

    public void updateSong(SongHandle handle, Song value) {
        final long key = handle.getKey();
        synchronized (lockFor(key)) {
            songCache.put(key, value);
        }
    }
}

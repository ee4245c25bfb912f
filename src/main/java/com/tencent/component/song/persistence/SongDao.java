/*
 * Wraps the raw song-table reads and writes that subclasses supply into SongHandle lookups and
 * insert-or-update writes. Lookups return a new handle around the found Song, or null. A single
 * upsert tries an insert and, on a -1 result, an update, all inside one database transaction. The
 * bulk path inserts the whole batch first and then updates only the songs whose insert returned
 * -1.
 */
package com.tencent.component.song.persistence;

import com.tencent.component.song.Song;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.SongType;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base for the song table access; the abstract members supply the raw queries and writes, and this
 * class wraps them into SongHandle lookups and upserts.
 */
public abstract class SongDao {
    /**
     * Used only to wrap the single-song upsert in a transaction; the bulk path never touches it.
     */
    private final SongDatabase db;
    
    public SongDao(SongDatabase _db) {
        db = _db;
    }
    
    /**
     * Returns null when no song matches both id and type; otherwise each call builds a fresh
     * handle.
     */
    public final SongHandle query(long id, SongType type) {
        Song song = queryByIdAndType(id, type);
        if (song != null) {
            return new SongHandle(song);
        }
        return null;
    }
    
    public final SongHandle query(long key) {
        Song song = queryById(key);
        if (song != null) {
            return new SongHandle(song);
        }
        return null;
    }
    
    // Tries an insert first and falls back to an update when the insert is rejected.
    private final void upsertInTransaction(Song value) {
        try {
            db.beginTransaction();
            // Only -1 counts as a rejected insert; any other result counts as success and skips
            // the update.
            if (insert(value) == -1L) {
                update(value);
            }
            // If insert or update throws, this call is skipped, so the endTransaction in the
            // finally closes the transaction without marking it successful.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    
    public final void upsert(SongHandle value) {
        Song song = value.getSong();
        upsertInTransaction(song);
    }
    
    /**
     * Counts the -1 entries first to size the list, then walks the collection with a parallel
     * index; for row ids [5, -1, 7, -1] it updates the second and fourth songs.
     */
    public final void upsertBulk$song_release(Collection<Song> value) {
        long[] rowIds = insertBulk(value);
        int rejectedCount = 0;
        for (long rowId : rowIds) {
            if (rowId == -1L) {
                rejectedCount++;
            }
        }
        // Songs whose insert was rejected are updated instead
        ArrayList<Song> rejected = new ArrayList<>(rejectedCount);
        int index = 0;
        for (Song song : value) {
            if (rowIds[index] == -1L) {
                rejected.add(song);
            }
            index++;
        }
        // Runs even when no insert was rejected, and then receives an empty list.
        updateBulk(rejected);
    }
    
    public final void upsertBulk(Collection<SongHandle> value) {
        Collection<Song> songs = new ArrayList<>(value.size());
        for (SongHandle info : value) {
            songs.add(info.getSong());
        }
        upsertBulk$song_release(songs);
    }
    
    public abstract long insert(Song value);
    
    public abstract int update(Song value);
    
    public abstract Song queryByIdAndType(long id, SongType type);
    
    public abstract Song queryById(long id);
    
    /**
     * Must return one id per song, in the collection's iteration order, or the index walk pairs
     * ids with the wrong songs or runs past the array.
     */
    public abstract long[] insertBulk(Collection<Song> value);
    
    public abstract void updateBulk(Collection<Song> value);
}

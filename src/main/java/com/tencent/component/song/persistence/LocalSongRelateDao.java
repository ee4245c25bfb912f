/*
 * Keeps the local song list as LocalSongRelate rows, each holding a song key and a time. insert
 * first upserts the full song through the database's SongDao and then upserts its relate; delete
 * builds relates from the handles' keys only. query wraps every Song returned by the abstract
 * query0 in a new SongHandle.
 */
package com.tencent.component.song.persistence;

import com.tencent.component.song.Song;
import com.tencent.component.song.SongHandle;
import dordara.paradox.data.store.dao.CRUD;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class LocalSongRelateDao implements CRUD<LocalSongRelate> {

    private final SongDatabase db;

    public LocalSongRelateDao(SongDatabase _db) {
        this.db = _db;
    }

    @Override
    public LocalSongRelate upsert(LocalSongRelate value) {
        // Hands the work to the CRUD interface's default upsert implementation and casts the
        // result back to LocalSongRelate.
        return (LocalSongRelate) CRUD.DefaultImpls.upsert(this, value);
    }

    public final void insert(SongHandle song) {
        insert(CollectionsKt.listOf(song));
    }

    public void insert(List<? extends SongHandle> songs) {
        SongDao dao = this.db.songDao();
        long time = System.currentTimeMillis();

        // each relate gets its own timestamp so the insertion order is kept
        for (SongHandle song : songs) {
            // The song row is written before its relate. For songs A, B and C inserted at time T,
            // the relates get T, T + 1 and T + 2.
            dao.upsert(song);
            upsert(new LocalSongRelate(song.getKey(), time));
            time += 1L;
        }
    }

    /**
     * Removes the songs from the local list; the songs themselves stay in the Song table.
     */
    public void delete(List<? extends SongHandle> songs) {
        for (SongHandle song : songs) {
            // Only the song key comes from each handle; the time field is given 0.
            delete(new LocalSongRelate(song.getKey(), 0));
        }
    }

    public LocalSongRelate insertSong(LocalSongRelate song) {
        return upsert(song);
    }

    public abstract List<Song> query0();

    public final List<SongHandle> query() {
        Iterable<Song> songs = query0();
        // Sizes the list from query0's result, with 10 as the fallback when that result is not a
        // Collection.
        Collection<SongHandle> handles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs, 10));
        for (Song song : songs) {
            handles.add(new SongHandle(song));
        }
        return (List<SongHandle>) handles;
    }
}

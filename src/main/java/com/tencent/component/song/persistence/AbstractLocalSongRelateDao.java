/*
 * Base for the local-song relation DAO. Subclasses supply querySongs, and getSongs wraps each
 * returned Song in a SongInfo while keeping the query's order.
 */
package com.tencent.component.song.persistence;

import dordara.paradox.data.store.dao.CRUD;
import com.tencent.component.song.Song;
import com.tencent.component.song.SongInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractLocalSongRelateDao implements CRUD<LocalSongRelate> {
    private final SongDatabase db;

    public abstract List<Song> querySongs();

    public final List<SongInfo> getSongs() {
        Iterable<Song> songs = querySongs();
        // The list is presized to the song count when the result is a Collection, and to 10
        // otherwise. An empty result yields an empty list.
        Collection<SongInfo> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs, 10));
        for (Song song : songs) {
            arrayList.add(new SongInfo(song));
        }
        return (List<SongInfo>) arrayList;
    }

    public AbstractLocalSongRelateDao(SongDatabase songDatabase) {
        Intrinsics.checkParameterIsNotNull(songDatabase, "_db");
        this.db = songDatabase;
    }
}

/*
 * Base song DAO that adds wrapping and upsert logic around abstract lookups, inserts and updates.
 * findSongWrapper and findSongWrapperByKey turn a found Song into a SongInfo and pass null through
 * when nothing matches. upsertSongs inserts first and then updates only the songs whose returned
 * id is -1. upsertSongWrappers unwraps SongInfo values into that same path.
 */
package com.tencent.component.song.persistence;

import com.tencent.component.song.Song;
import com.tencent.component.song.SongInfo;
import com.tencent.component.song.definition.SongType;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public abstract class AbstractSongDao {
    private final SongDatabase db;

    public abstract Song findSongByKey(long songKey);

    public abstract Song findSong(long songId, SongType songType);

    public final SongInfo findSongWrapper(long songId, SongType songType) {
        Intrinsics.checkParameterIsNotNull(songType, "type");
        Song findSong = findSong(songId, songType);
        return findSong != null ? new SongInfo(findSong) : null;
    }

    public final SongInfo findSongWrapperByKey(long songKey) {
        Song findSongByKey = findSongByKey(songKey);
        return findSongByKey != null ? new SongInfo(findSongByKey) : null;
    }

    public abstract long[] insertSongs(Collection<Song> collection);

    public abstract void updateSongs(Collection<Song> collection);

    // Inserts all songs; those whose insert was ignored (id -1) are updated instead.
    public final void upsertSongs(Collection<Song> collection) {
        Intrinsics.checkParameterIsNotNull(collection, "value");
        // insertSongs must return one id per song, in the collection's iteration order, because
        // the second loop indexes this array by position.
        long[] insertSongs = insertSongs(collection);
        int i = 0;
        int ignoredCount = 0;
        for (long id : insertSongs) {
            if (id == -1L) {
                ignoredCount++;
            }
        }
        ArrayList<Song> arrayList = new ArrayList<>(ignoredCount);
        for (Song song : collection) {
            int next = i + 1;
            // Guards the position counter against int overflow past Integer.MAX_VALUE, which would
            // make i negative.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Example: ids [5, -1, 7] for songs A, B, C give ignoredCount 1 and a list holding
            // only B, which is then updated.
            if (insertSongs[i] == -1L) {
                arrayList.add(song);
            }
            i = next;
        }
        updateSongs((Collection) arrayList);
    }

    public final void upsertSongWrappers(Collection<SongInfo> collection) {
        Intrinsics.checkParameterIsNotNull(collection, "value");
        Iterable<SongInfo> wrappers = collection;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(wrappers, 10));
        for (SongInfo basic : wrappers) {
            arrayList.add(basic.getBasic());
        }
        upsertSongs((Collection) arrayList);
    }

    public AbstractSongDao(SongDatabase songDatabase) {
        Intrinsics.checkParameterIsNotNull(songDatabase, "_db");
        this.db = songDatabase;
    }
}

/*
 * Maps a list of songs to its first element through one shared, stateless instance; SongTrimmer
 * uses it to unwrap the list that save returns.
 */
package com.tencent.qqmusiccall.backend.framework.user;

import com.tencent.component.song.SongHandle;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class FirstSongMapper<T, R> implements Function<List<? extends SongHandle>, SongHandle> {
    public static final FirstSongMapper INSTANCE = new FirstSongMapper();

    @Override
    public final SongHandle apply(List<? extends SongHandle> it) {
        // CollectionsKt.first throws NoSuchElementException on an empty list, so the surrounding
        // RxJava stream fails.
        return CollectionsKt.first(it);
    }
}

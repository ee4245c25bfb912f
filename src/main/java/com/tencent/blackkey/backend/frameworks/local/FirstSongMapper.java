/*
 * Maps a list of songs to its first element, which turns the one-song list saved by
 * LocalSongManager.create into a single song. CollectionsKt.first throws NoSuchElementException on
 * an empty list.
 */
package com.tencent.blackkey.backend.frameworks.local;

import io.reactivex.functions.Function;

import com.tencent.component.song.SongHandle;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class FirstSongMapper implements Function<List<? extends SongHandle>, SongHandle> {
    public static final FirstSongMapper instance = new FirstSongMapper();

    @Override
    public final SongHandle apply(List<? extends SongHandle> it) {
        return CollectionsKt.first(it);
    }
}

/*
 * Picks the first song of a list for an RxJava mapping step, using one shared, stateless instance.
 */
package com.tencent.qqmusiccall.backend.framework.user;

import io.reactivex.functions.Function;

import com.tencent.component.song.SongHandle;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class FirstSongOfList<T, R> implements Function<List<? extends SongHandle>, SongHandle> {
    public static final FirstSongOfList INSTANCE = new FirstSongOfList();

    @Override
    public final SongHandle apply(List<? extends SongHandle> it) {
        // An empty list makes CollectionsKt.first throw NoSuchElementException, which fails the
        // stream.
        return CollectionsKt.first(it);
    }
}

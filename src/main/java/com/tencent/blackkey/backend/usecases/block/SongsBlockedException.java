/*
 * Unchecked exception carrying a list of blocked songs and a play-all flag, and logging both as
 * soon as it is built.
 */
package com.tencent.blackkey.backend.usecases.block;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.component.song.SongHandle;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SongsBlockedException extends RuntimeException {

    private final List<SongHandle> songs;

    private final boolean playAll;

    public SongsBlockedException(List<? extends SongHandle> songs, boolean playAll) {
        super();
        Intrinsics.checkParameterIsNotNull(songs, "songs");
        this.songs = (List<SongHandle>) songs;
        this.playAll = playAll;

        StringBuilder builder = new StringBuilder().append("[block] song=");
        // The initial capacity is the song count, because the list is a collection; the log line
        // reads like "[block] song=[a, b], isPlayAll=false", using each song's toString.
        Collection<String> songNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.songs, 10));
        for (SongHandle song : this.songs) {
            songNames.add(song.toString());
        }
        AppLogger.INSTANCE.info("NoCopyrightException",
                builder.append(songNames).append(", isPlayAll=").append(this.playAll).toString());
    }

    /**
     * Bit 2 of mask forces playAll to false whatever was passed: mask 2 with playAll true still
     * stores false, while mask 0 keeps the argument.
     */
    public SongsBlockedException(List list, boolean playAll, int mask, DefaultConstructorMarker marker) {
        this(list, (mask & 2) != 0 ? false : playAll);
    }

    public final List<SongHandle> getSongs() {
        return this.songs;
    }

    public final boolean isPlayAll() {
        return this.playAll;
    }
}

/*
 * Unchecked exception carrying the blocked song; building it logs the song at once, even if it is
 * never thrown, and the web plugin base shows no error toast for it.
 */
package com.tencent.blackkey.backend.usecases.block;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.component.song.SongHandle;

import kotlin.jvm.internal.Intrinsics;

public final class SongBlockedException extends RuntimeException {

    private final SongHandle song;

    public SongBlockedException(SongHandle song) {
        super();
        Intrinsics.checkParameterIsNotNull(song, "song");
        this.song = song;

        AppLogger.INSTANCE.info("SwitchBlockException", "[block] song=" + this.song);
    }

    public final SongHandle getSong() {
        return this.song;
    }
}

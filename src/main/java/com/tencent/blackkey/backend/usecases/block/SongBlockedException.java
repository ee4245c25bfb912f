package com.tencent.blackkey.backend.usecases.block;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.component.song.SongInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Thrown when a single song is blocked. BkBaseWebViewPlugin shows no error toast for this type.
 */
public final class SongBlockedException extends RuntimeException {

    private final SongInfo song;

    public SongBlockedException(SongInfo song) {
        super();
        Intrinsics.checkParameterIsNotNull(song, "song");
        this.song = song;

        AppLogger.INSTANCE.info("SwitchBlockException", "[block] song=" + this.song);
    }

    public final SongInfo getSong() {
        return this.song;
    }
}

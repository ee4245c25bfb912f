package com.tencent.blackkey.backend.usecases.songswitch;

import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.SongPlayableChecks;

/**
 * What the song switch use case is asked to allow for a song; enable judges it from the song's own flags.
 */
public enum SongSwitchAction {
    PLAY,
    DOWNLOAD,
    SHARE;

    public static final Companion Companion = new Companion();

    /**
     * Play is allowed when the song is playable by its source type; the other actions are not judged here. A song
     * built from a file (LOCAL: my works, trim's local audio cells) has no server flags and plays from its file.
     */
    public final boolean enable(SongHandle song) {
        return this != PLAY || song.getType().isLocal() || SongPlayableChecks.isPlayable(song);
    }

    public static final class Companion {
        public final String getTag() {
            return "SongSwitchAction";
        }
    }
}

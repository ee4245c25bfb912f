package com.tencent.blackkey.backend.usecases.songswitch;

import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.SongOptionChecks;

/**
 * What is done with a song, as the song switch checks and its alert and block messages key it.
 */
public enum SongAction {
    NULL,
    PLAY,
    DOWNLOAD,
    FAVOR,
    SHARE;

    /** Whether the song's switch allows this action: playing needs option 2; the others are not switched here. */
    public boolean enable(SongHandle song) {
        return this != PLAY || SongOptionChecks.isOption2(song.getFormatId());
    }
}

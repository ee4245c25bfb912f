package com.tencent.blackkey.backend.usecases.songswitch;

/**
 * What is done with a song, as the song switch checks and its alert and block messages key it.
 */
public enum SongAction {
    NULL,
    PLAY,
    DOWNLOAD,
    FAVOR,
    SHARE
}

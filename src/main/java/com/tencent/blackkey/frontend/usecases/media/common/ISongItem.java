/*
 * Declares a song id plus settable flags for whether an item is the current song and whether it is
 * playing.
 */
package com.tencent.blackkey.frontend.usecases.media.common;

import com.tencent.component.song.SongId;

public interface ISongItem {
    SongId getSongId();

    boolean isCurrentSong();

    void setCurrentSong(boolean isCurrent);

    boolean isPlaying();

    void setPlaying(boolean isPlaying);
}

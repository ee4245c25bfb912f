package com.tencent.component.song.persistence;

/**
 * Row of the PlaySongTimes table: how many times the song with this key was played.
 */
public final class PlaySongTimes {
    private final long songKey;
    private final long playTimes;

    public PlaySongTimes(long songKey, long playTimes) {
        this.songKey = songKey;
        this.playTimes = playTimes;
    }

    public final long getSongKey() {
        return this.songKey;
    }

    public final long getPlayTimes() {
        return this.playTimes;
    }
}

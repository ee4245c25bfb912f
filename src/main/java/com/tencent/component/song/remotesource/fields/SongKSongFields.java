/*
 * Holds JSON key strings for a song's nested "ksong" object, which SongKSongInfo reads.
 */
package com.tencent.component.song.remotesource.fields;

public interface SongKSongFields {
    String FIELD_NAME = "ksong";

    String ID = "id";
    String MID = "mid";
}

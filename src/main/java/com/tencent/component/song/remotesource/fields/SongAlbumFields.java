/*
 * Holds JSON key strings for a song's nested "album" object, with FIELD_NAME as the key that
 * encloses it.
 */
package com.tencent.component.song.remotesource.fields;

public interface SongAlbumFields {
    String FIELD_NAME = "album";

    String ID = "id";
    String MID = "mid";
    String NAME = "name";
    String TITLE = "title";
    String SUBTITLE = "subtitle";
    String SINGERS = "singers";
}

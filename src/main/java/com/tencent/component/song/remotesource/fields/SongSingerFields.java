/*
 * Holds JSON key strings for a song's "singer" entries; UIN and TYPE map to the keys "singeruin"
 * and "singertype".
 */
package com.tencent.component.song.remotesource.fields;

public interface SongSingerFields {
    String FIELD_NAME = "singer";

    String ID = "id";
    String MID = "mid";
    String NAME = "name";
    String TITLE = "title";
    String UIN = "singeruin";
    String TYPE = "singertype";
}

/*
 * Holds JSON key strings for a song's nested "mv" object, with FIELD_NAME as the key that encloses
 * it.
 */
package com.tencent.component.song.remotesource.fields;

public interface SongMvFields {
    String FIELD_NAME = "mv";

    String ID = "id";
    String VID = "vid";
}

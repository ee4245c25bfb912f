package com.tencent.component.song.remotesource.fields;

public interface SongFileFields {
    /**
     * Same value as SongFields.FILE. SongFileInfo writes its keys as literals instead.
     */
    String FIELD_NAME = "file";
}

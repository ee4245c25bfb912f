package com.tencent.component.song.definition;

/**
 * Marks an int that holds a song quality type.
 */
public @interface SongQualityTypes {
}

package com.tencent.component.song.definition;

import com.tencent.component.song.SongHandle;

/**
 * Particular states of songs.
 */
public class SongPlayableChecks {
    /**
     * Returns whether the song can be played, judged by its source type.
     */
    public static boolean isPlayable(SongHandle handle) {
        // if sourceType < 0, unplayable
        if (handle.getSourceType() < 0) {
            // A negative source type would still have bit 0 set in two's complement, so it is
            // rejected before the bit test.
            return false;
        }
        // otherwise the lowest bit of the source type must be set
        return (handle.getSourceType() & 1) > 0;
    }
}

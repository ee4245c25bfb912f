/*
 * Tests a single bit, value 2, of a song handle's quality level.
 */
package com.tencent.component.song.definition;

import com.tencent.component.song.SongHandle;

public class SongAttrChecks {
    public static boolean hasAttrBit2(SongHandle handle) {
        return (handle.getQualityLevel() & 2) > 0;
    }

}

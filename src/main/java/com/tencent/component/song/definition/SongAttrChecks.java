package com.tencent.component.song.definition;

import com.tencent.component.song.SongInfo;

public class SongAttrChecks {
    /**
     * True when bit 1 (value 2) of the quality level is set.
     */
    public static boolean hasAttrBit2(SongInfo handle) {
        return (handle.getQualityLevel() & 2) > 0;
    }

}

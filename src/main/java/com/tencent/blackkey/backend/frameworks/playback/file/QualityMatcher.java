package com.tencent.blackkey.backend.frameworks.playback.file;

import com.tencent.component.song.definition.SongQuality;

/** Matches a quality name: the highest is SQ (level 3), in any case. */
final class QualityMatcher {
    static boolean isHighestQuality(String quality) {
        return SongQuality.SQ.name().equalsIgnoreCase(quality);
    }
}

/*
 * Lets a switch over SongType branch on dense case numbers 1 to 9 by looking up a constant's
 * ordinal in one table built when the class loads.
 */
package com.tencent.blackkey.backend.frameworks.media.audio;

import com.tencent.component.song.definition.SongType;

import kotlin.Metadata;

// Maps SongType constants to the case numbers used by switch statements.
@Metadata(mv = {1, 1, 16})
public final class SongQualityMap {
    public static final int[] $SwitchMap$com$tencent$component$song$definition$SongType = new int[SongType.values().length];

    static {
        // Case numbers follow the order listed here, not the ordinals; any SongType constant left
        // out stays 0 and falls to a switch's default branch.
        $SwitchMap$com$tencent$component$song$definition$SongType[SongType.LOW_QUALITY.ordinal()] = 1;
        $SwitchMap$com$tencent$component$song$definition$SongType[SongType.NORMAL.ordinal()] = 2;
        $SwitchMap$com$tencent$component$song$definition$SongType[SongType.NORMAL_2.ordinal()] = 3;
        $SwitchMap$com$tencent$component$song$definition$SongType[SongType.KSONG.ordinal()] = 4;
        $SwitchMap$com$tencent$component$song$definition$SongType[SongType.NORMAL_3.ordinal()] = 5;
        $SwitchMap$com$tencent$component$song$definition$SongType[SongType.URL.ordinal()] = 6;
        $SwitchMap$com$tencent$component$song$definition$SongType[SongType.URL_2.ordinal()] = 7;
        $SwitchMap$com$tencent$component$song$definition$SongType[SongType.RING.ordinal()] = 8;
        $SwitchMap$com$tencent$component$song$definition$SongType[SongType.LOCAL.ordinal()] = 9;
    }
}

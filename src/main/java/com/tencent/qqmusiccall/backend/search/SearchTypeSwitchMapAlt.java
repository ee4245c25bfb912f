/*
 * Holds a separate ordinal-to-case table over the same SearchType constants, built on first use of
 * the class. Its numbering differs from the other search table, so a switch must read only the
 * table its case labels were numbered for.
 */
package com.tencent.qqmusiccall.backend.search;

import com.tencent.qqmusiccall.frontend.usecase.search.model.SearchType;

import kotlin.Metadata;

// Second SearchType branch table, with video rings ordered right after rings.
@Metadata(mv = {1, 1, 15})
public final class SearchTypeSwitchMapAlt {
    // One slot per constant via values().length; any constant left unassigned keeps 0 and falls to
    // no numbered case.
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType = new int[SearchType.values().length];

    static {
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_SONG.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_RING.ordinal()] = 2;
        // TYPE_VIDEO_RING gets 3 here, which pushes artist through friend up by one compared with
        // the other table; ALL stays 11 in both.
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_VIDEO_RING.ordinal()] = 3;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_ARTIST.ordinal()] = 4;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_ALBUM.ordinal()] = 5;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_MUSIC_LIST.ordinal()] = 6;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_VIDEO.ordinal()] = 7;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_LYRIC.ordinal()] = 8;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_USER.ordinal()] = 9;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_FRIEND.ordinal()] = 10;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.ALL.ordinal()] = 11;
    }
}

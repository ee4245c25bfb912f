/*
 * Fills a table, once on first use of the class, that turns each listed SearchType ordinal into a
 * case number from 1 to 11. A switch over search types can then branch on those fixed numbers
 * rather than on ordinals, which move if the enum is reordered.
 */
package com.tencent.qqmusiccall.backend.search;

import com.tencent.qqmusiccall.frontend.usecase.search.model.SearchType;

import kotlin.Metadata;

// Maps SearchType ordinals to the branch numbers used by when-expressions.
@Metadata(mv = {1, 1, 15})
public final class SearchTypeSwitchMap {
    // Indexed by ordinal() and sized from values(), so every constant has a slot; a constant not
    // set below keeps 0, which no case matches.
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType = new int[SearchType.values().length];

    static {
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_SONG.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_RING.ordinal()] = 2;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_ARTIST.ordinal()] = 3;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_ALBUM.ordinal()] = 4;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_MUSIC_LIST.ordinal()] = 5;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_VIDEO.ordinal()] = 6;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_LYRIC.ordinal()] = 7;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_USER.ordinal()] = 8;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_FRIEND.ordinal()] = 9;
        // For example, TYPE_VIDEO_RING reads back as 10 here, the tenth listed type.
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.TYPE_VIDEO_RING.ordinal()] = 10;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$search$model$SearchType[SearchType.ALL.ordinal()] = 11;
    }
}

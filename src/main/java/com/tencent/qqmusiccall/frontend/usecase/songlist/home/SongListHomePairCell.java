package com.tencent.qqmusiccall.frontend.usecase.songlist.home;

import com.tencent.blackkey.frontend.frameworks.viewmodel.PairCell;

import java.util.List;

/**
 * A row of the song lists home: two song lists side by side.
 */
public final class SongListHomePairCell extends PairCell<SongListHomeItemCell> {
    public SongListHomePairCell(List<SongListHomeItemCell> cells) {
        super(cells);
    }
}

package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import com.tencent.blackkey.frontend.frameworks.viewmodel.PairCell;

import java.util.List;

/**
 * Rendered by VideoRootCell through the ringtone_video_item_cell_pair layout.
 */
public final class RingtoneVideoPairCell extends PairCell<RingtoneVideoItemCell> {

    public RingtoneVideoPairCell(final List<RingtoneVideoItemCell> cells) {
        super(cells);
    }

}

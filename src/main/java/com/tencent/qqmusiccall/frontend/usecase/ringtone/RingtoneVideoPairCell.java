/*
 * Puts two video ringtone cells in one row: the list goes to PairCell, and the two getters expose
 * its first and second cells under names a pair layout can bind to.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import com.tencent.blackkey.frontend.frameworks.viewmodel.PairCell;

import java.util.List;

public final class RingtoneVideoPairCell extends PairCell<VideoRingtoneItemCell> {

    public RingtoneVideoPairCell(final List<VideoRingtoneItemCell> cells) {
        super(cells);
    }

    public final VideoRingtoneItemCell getItemOne() {
        return getFirst();
    }

    public final VideoRingtoneItemCell getItemTwo() {
        return getSecond();
    }

}

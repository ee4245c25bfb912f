package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel;

import com.tencent.blackkey.frontend.frameworks.cell.PlayableAudioCell;

/** A playable cell of a trimmed audio: its media, its trim's id and kind (the keys its play count is stored under). */
public interface ITrimItemCell extends PlayableAudioCell {
    Object getMedia();

    long getTrimLoRId();

    int getTrimType();
}

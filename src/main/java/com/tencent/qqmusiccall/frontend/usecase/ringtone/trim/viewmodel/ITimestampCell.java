package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel;

/** A cell that shows when its item was made (LocalTrimAudioItemCell: when the audio was saved). */
public interface ITimestampCell {
    long getTimestamp();
}

package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

/**
 * A cell showing one video ring: its ring, title, whether the user favours it and whether it is
 * the video ring in use.
 */
public interface IVideoRingCell {
    RingDetail getRing();

    ObservableField<String> getTitle();

    ObservableBoolean isFav();

    ObservableBoolean isSetVideoRing();
}

package com.tencent.qqmusiccall.frontend.usecase.video.viewmodel;

/**
 * A video ring shown in the detail screens. So far only where a video comes from: a contact's
 * stored video ring records it (RingContact.videoType).
 */
public final class RingDetail {

    public enum SourceKind {
        Call
    }
}

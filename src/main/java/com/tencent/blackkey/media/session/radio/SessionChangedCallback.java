package com.tencent.blackkey.media.session.radio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.playback.session.PlayListChangedEvent;
import app.playback.session.PlayListContentChangedEvent;
import app.playback.session.PlayProgressEvent;
import app.player.queue.PlayQueueListener;

/**
 * Built in removeAt once a session is opened. All three events are created before dispatch and
 * shared by every listener.
 */
final class SessionChangedCallback extends Lambda implements Function1 {
    final PlayListContentChangedEvent val$event;
    final PlayListChangedEvent val$listChanged;
    final PlayProgressEvent val$progress;

    @Override
    public Object invoke(Object obj) {
        c((PlayQueueListener) obj);
        return Unit.INSTANCE;
    }

    /**
     * Each listener gets them in this order: content through onMediaInfo, then onTimelineChange,
     * then onTrackChange.
     */
    public final void c(PlayQueueListener receiver) {
        receiver.onMediaInfo(val$event);
        receiver.onTimelineChange(val$listChanged);
        receiver.onTrackChange(val$progress);
    }

    SessionChangedCallback(PlayListContentChangedEvent playListContentChangedEvent, PlayListChangedEvent playListChangedEvent, PlayProgressEvent playProgressEvent) {
        super(1);
        val$event = playListContentChangedEvent;
        val$listChanged = playListChangedEvent;
        val$progress = playProgressEvent;
    }
}

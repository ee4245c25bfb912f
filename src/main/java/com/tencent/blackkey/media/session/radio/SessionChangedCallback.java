package com.tencent.blackkey.media.session.radio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;
import dordara.paradox.modules.media.session.PlaySessionListener;

/**
 * Built in removeAt once a session is opened. All three events are created before dispatch and
 * shared by every listener.
 */
final class SessionChangedCallback extends Lambda implements Function1 {
    final PlayListContentChangedEvent val$event;
    final PlayListShiftModeChangedEvent val$listChanged;
    final PlayListRepeatModeChangedEvent val$progress;

    @Override
    public Object invoke(Object obj) {
        c((PlaySessionListener) obj);
        return Unit.INSTANCE;
    }

    /**
     * Each listener gets them in this order: content, then shift mode, then repeat mode.
     */
    public final void c(PlaySessionListener receiver) {
        receiver.onPlayListContentChanged(val$event);
        receiver.onPlayListShiftModeChanged(val$listChanged);
        receiver.onPlayListRepeatModeChanged(val$progress);
    }

    SessionChangedCallback(PlayListContentChangedEvent playListContentChangedEvent, PlayListShiftModeChangedEvent playListChangedEvent, PlayListRepeatModeChangedEvent playProgressEvent) {
        super(1);
        val$event = playListContentChangedEvent;
        val$listChanged = playListChangedEvent;
        val$progress = playProgressEvent;
    }
}

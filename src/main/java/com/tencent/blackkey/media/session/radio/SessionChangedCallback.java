/*
 * Bundles the three events that removeAt builds once a session is loaded or created (content,
 * shift mode and repeat mode) into one per-listener Function1. A single forEachListener pass then
 * delivers all three to each listener back to back.
 */
package com.tencent.blackkey.media.session.radio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;
import dordara.paradox.modules.media.session.PlaySessionListener;

final class SessionChangedCallback extends Lambda implements Function1 {
    final PlayListContentChangedEvent contentChanged;
    final PlayListShiftModeChangedEvent shiftModeChanged;
    final PlayListRepeatModeChangedEvent repeatModeChanged;

    @Override
    public Object invoke(Object obj) {
        // The cast means invoke only accepts a PlaySessionListener; anything else throws
        // ClassCastException before any of the three events is sent.
        dispatchTo((PlaySessionListener) obj);
        return Unit.INSTANCE;
    }

    /**
     * Each listener gets them in this order: content, then shift mode, then repeat mode.
     */
    public final void dispatchTo(PlaySessionListener listener) {
        listener.onPlayListContentChanged(contentChanged);
        listener.onPlayListShiftModeChanged(shiftModeChanged);
        listener.onPlayListRepeatModeChanged(repeatModeChanged);
    }

    SessionChangedCallback(PlayListContentChangedEvent contentChangedEvent, PlayListShiftModeChangedEvent shiftModeChangedEvent, PlayListRepeatModeChangedEvent repeatModeChangedEvent) {
        // Arity one, as Function1 requires; the three events are kept as given and each invoke
        // reuses the same three objects.
        super(1);
        contentChanged = contentChangedEvent;
        shiftModeChanged = shiftModeChangedEvent;
        repeatModeChanged = repeatModeChangedEvent;
    }
}

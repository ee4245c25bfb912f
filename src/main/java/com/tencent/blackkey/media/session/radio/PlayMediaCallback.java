/*
 * Carries the PlayListIndexChangedEvent that prepareItem builds after enqueue, which holds the
 * index from before and after the advance, and delivers it through onPlayListIndexChanged to each
 * listener passed to invoke.
 */
package com.tencent.blackkey.media.session.radio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.session.PlaySessionListener;

/**
 * Built in prepareItem after the list advances. Hands each PlaySessionListener the index-changed
 * event through onPlayListIndexChanged.
 */
final class PlayMediaCallback extends Lambda implements Function1 {
    final PlayListIndexChangedEvent indexChanged;

    @Override
    public Object invoke(Object obj) {
        dispatchTo((PlaySessionListener) obj);
        return Unit.INSTANCE;
    }

    public final void dispatchTo(PlaySessionListener listener) {
        listener.onPlayListIndexChanged(indexChanged);
    }

    PlayMediaCallback(PlayListIndexChangedEvent playListIndexChangedEvent) {
        // Arity one, as Function1 requires; the event is kept exactly as given.
        super(1);
        indexChanged = playListIndexChangedEvent;
    }
}

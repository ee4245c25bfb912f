/*
 * Wraps one PlayListContentChangedEvent, built after indexOfItem inserts and saves items, as a
 * one-argument Kotlin function so that forEachListener can take it as the per-listener action.
 */
package com.tencent.blackkey.media.session.radio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.session.PlaySessionListener;

/**
 * Built in indexOfItem after items are inserted. Hands each PlaySessionListener the same
 * content-changed event through onPlayListContentChanged.
 */
final class AddMediaCallback extends Lambda implements Function1 {
    final PlayListContentChangedEvent contentChanged;

    @Override
    public Object invoke(Object obj) {
        // The cast means invoke only accepts a PlaySessionListener; any other argument throws
        // ClassCastException before the event is sent.
        dispatchTo((PlaySessionListener) obj);
        return Unit.INSTANCE;
    }

    public final void dispatchTo(PlaySessionListener listener) {
        listener.onPlayListContentChanged(contentChanged);
    }

    AddMediaCallback(PlayListContentChangedEvent playListContentChangedEvent) {
        // Arity one, as Function1 requires; the same event object is reused on each invoke.
        super(1);
        contentChanged = playListContentChangedEvent;
    }
}

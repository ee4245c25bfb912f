package com.tencent.blackkey.media.session.radio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.session.PlaySessionListener;

/**
 * Built after a loader response is arranged and saved. Hands each PlaySessionListener the same
 * content-changed event through onPlayListContentChanged.
 */
final class LoadedMediaCallback extends Lambda implements Function1 {
    final PlayListContentChangedEvent val$event;

    @Override
    public Object invoke(Object obj) {
        c((PlaySessionListener) obj);
        return Unit.INSTANCE;
    }

    public final void c(PlaySessionListener receiver) {
        receiver.onPlayListContentChanged(val$event);
    }

    LoadedMediaCallback(PlayListContentChangedEvent playListContentChangedEvent) {
        super(1);
        val$event = playListContentChangedEvent;
    }
}

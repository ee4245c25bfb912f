package com.tencent.blackkey.media.session.radio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.session.PlaySessionListener;

/**
 * Built at the end of insertItem, after the session is saved. Hands each PlaySessionListener the
 * content-changed event through onPlayListContentChanged.
 */
final class ListCallback extends Lambda implements Function1 {
    final PlayListContentChangedEvent contentChanged;

    @Override
    public Object invoke(Object obj) {
        dispatchTo((PlaySessionListener) obj);
        return Unit.INSTANCE;
    }

    public final void dispatchTo(PlaySessionListener listener) {
        listener.onPlayListContentChanged(contentChanged);
    }

    ListCallback(PlayListContentChangedEvent playListContentChangedEvent) {
        super(1);
        contentChanged = playListContentChangedEvent;
    }
}

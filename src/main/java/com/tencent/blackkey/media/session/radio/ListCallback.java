package com.tencent.blackkey.media.session.radio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.playback.session.PlayListContentChangedEvent;
import app.player.queue.PlayQueueListener;

/**
 * Built at the end of insertItem, after the session is saved. Hands each PlayQueueListener the
 * content-changed event through onMediaInfo.
 */
final class ListCallback extends Lambda implements Function1 {
    final PlayListContentChangedEvent val$event;

    @Override
    public Object invoke(Object obj) {
        c((PlayQueueListener) obj);
        return Unit.INSTANCE;
    }

    public final void c(PlayQueueListener receiver) {
        receiver.onMediaInfo(val$event);
    }

    ListCallback(PlayListContentChangedEvent playListContentChangedEvent) {
        super(1);
        val$event = playListContentChangedEvent;
    }
}

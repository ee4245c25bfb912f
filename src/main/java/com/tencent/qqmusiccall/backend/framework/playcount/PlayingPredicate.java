package com.tencent.qqmusiccall.backend.framework.playcount;

import c.a.d.Predicate;

import com.tencent.blackkey.backend.frameworks.media.event.MediaPlayStateEvent;

import e.g.b.Intrinsics;
import e.Metadata;

@Metadata(aPt = {1, 1, 15}, aPu = "\0\u000e\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", aPv = {"<anonymous>", "", "event", "Lcom/tencent/blackkey/backend/frameworks/media/event/MediaPlayStateEvent;", "test"})
final class PlayingPredicate<T> implements Predicate {
    public static final PlayingPredicate instance = new PlayingPredicate();

    PlayingPredicate() {
    }

    @Override
    public boolean test(Object o) {
        return test((MediaPlayStateEvent) o);
    }

    public final boolean test(MediaPlayStateEvent event) {
        Intrinsics.k(event, "event");
        return event.getPlayState() == 1;
    }
}

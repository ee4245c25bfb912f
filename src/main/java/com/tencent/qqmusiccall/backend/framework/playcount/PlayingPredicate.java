package com.tencent.qqmusiccall.backend.framework.playcount;

import io.reactivex.functions.Predicate;

import com.tencent.blackkey.backend.frameworks.media.event.MediaPlayStateEvent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "event", "Lcom/tencent/blackkey/backend/frameworks/media/event/MediaPlayStateEvent;", "test"})
final class PlayingPredicate<T> implements Predicate {
    public static final PlayingPredicate instance = new PlayingPredicate();

    PlayingPredicate() {
    }

    @Override
    public boolean test(Object o) {
        return test((MediaPlayStateEvent) o);
    }

    public final boolean test(MediaPlayStateEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        return event.getPlayState() == 1;
    }
}

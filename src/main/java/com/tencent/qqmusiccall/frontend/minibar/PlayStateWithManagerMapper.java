/*
 * Turns each PlayStateEvent into a Pair of the captured manager and the event. Downstream code
 * then gets both values from one emission without storing the manager anywhere else.
 */
package com.tencent.qqmusiccall.frontend.minibar;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.event.PlayStateEvent;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

final class PlayStateWithManagerMapper<T, R> implements Function<T, R> {

    /**
     * Fixed at construction, because PlayStateMapper creates a new instance for each manager it
     * maps.
     */
    final IAudioMediaPlayManager manager;

    @Override
    public Object apply(Object value) {
        return this.toPlayState((PlayStateEvent) value);
    }

    public final Pair<IAudioMediaPlayManager, PlayStateEvent> toPlayState(PlayStateEvent it) {
        // A null event throws here, so a Pair never carries a null event.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return TuplesKt.to(this.manager, it);
    }

    PlayStateWithManagerMapper(IAudioMediaPlayManager manager) {
        this.manager = manager;
    }
}

/*
 * Switches from the remote audio play manager to its current-play-state stream. It pairs each
 * event with that manager, so the duration consumer in MinibarViewModel can query the same manager
 * for every event.
 */
package com.tencent.qqmusiccall.frontend.minibar;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.event.PlayStateEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

final class PlayStateMapper<T, R> implements Function {

    public static final PlayStateMapper INSTANCE = new PlayStateMapper();

    @Override
    public Object apply(Object value) {
        // Entry point for the raw Function interface, which casts the value and delegates to the
        // typed overload.
        return this.apply((IAudioMediaPlayManager) value);
    }

    public final Observable<Pair<IAudioMediaPlayManager, PlayStateEvent>> apply(IAudioMediaPlayManager manager) {
        // A null manager throws here, before its event dispatcher is accessed.
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        return manager.getEventDispatcher().getCurrentPlayState().map((Function) (new PlayStateWithManagerMapper(manager)));
    }
}

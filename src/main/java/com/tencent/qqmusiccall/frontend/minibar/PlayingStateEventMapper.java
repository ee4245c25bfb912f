/*
 * Maps the resolved remote audio play manager to its playing-state-changed event stream.
 * MinibarViewModel uses it with flatMapObservable to feed the isPlaying LiveData.
 */
package com.tencent.qqmusiccall.frontend.minibar;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import dordara.paradox.modules.media.event.PlayingStateEvent;

final class PlayingStateEventMapper<T, R> implements Function {

    public static final PlayingStateEventMapper INSTANCE = new PlayingStateEventMapper();

    @Override
    public Object apply(Object value) {
        return this.apply((IAudioMediaPlayManager) value);
    }

    public final Observable<PlayingStateEvent> apply(IAudioMediaPlayManager it) {
        // A null manager throws here, before its event dispatcher is accessed.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getEventDispatcher().getPlayingStateChangedEvent();
    }
}

/*
 * Supplies one shared RxJava mapping function, INSTANCE, that turns an audio play manager into its
 * dispatcher's play list index change stream. The Kotlin intrinsic rejects a null manager before
 * the dispatcher is read.
 */
package com.tencent.blackkey.backend.frameworks.media.audio.radio;

final class PlayListEventMapper implements io.reactivex.functions.Function<com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager, io.reactivex.Observable<? extends dordara.paradox.modules.media.event.PlayListIndexChangedEvent>> {
    public static final com.tencent.blackkey.backend.frameworks.media.audio.radio.PlayListEventMapper INSTANCE;

    public PlayListEventMapper() {
        super();
    }

    static {
        INSTANCE = new PlayListEventMapper();
    }

    @java.lang.Override
    public io.reactivex.Observable<? extends dordara.paradox.modules.media.event.PlayListIndexChangedEvent> apply(@org.jetbrains.annotations.NotNull com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getEventDispatcher().getPlayListEventSubject();
    }
}

/*
 * Supplies one shared RxJava mapping function, INSTANCE, that turns an audio play manager into its
 * dispatcher's play list content change stream, ready for operators such as flatMap. The Kotlin
 * intrinsic rejects a null manager before the dispatcher is read.
 */
package com.tencent.blackkey.backend.frameworks.media.audio.radio;

final class PlayListContentChangedMapper implements io.reactivex.functions.Function<com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager, io.reactivex.Observable<? extends dordara.paradox.modules.media.event.PlayListContentChangedEvent>> {
    public static final com.tencent.blackkey.backend.frameworks.media.audio.radio.PlayListContentChangedMapper INSTANCE;

    public PlayListContentChangedMapper() {
        super();
    }

    static {
        INSTANCE = new PlayListContentChangedMapper();
    }

    @java.lang.Override
    public io.reactivex.Observable<? extends dordara.paradox.modules.media.event.PlayListContentChangedEvent> apply(@org.jetbrains.annotations.NotNull com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getEventDispatcher().getPlayListContentChangedEventSubject();
    }
}

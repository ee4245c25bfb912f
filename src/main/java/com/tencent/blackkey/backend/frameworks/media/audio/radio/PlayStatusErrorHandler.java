/*
 * Supplies one shared RxJava error consumer, INSTANCE, built in the static initializer, whose
 * accept drops every Throwable so a subscriber using it ends quietly on error.
 */
package com.tencent.blackkey.backend.frameworks.media.audio.radio;

final class PlayStatusErrorHandler implements io.reactivex.functions.Consumer<java.lang.Throwable> {
    public static final com.tencent.blackkey.backend.frameworks.media.audio.radio.PlayStatusErrorHandler INSTANCE;

    public PlayStatusErrorHandler() {
        super();
    }

    static {
        INSTANCE = new PlayStatusErrorHandler();
    }

    // Errors of the play list event stream are ignored.
    @java.lang.Override
    public void accept(java.lang.Throwable error) {
    }
}

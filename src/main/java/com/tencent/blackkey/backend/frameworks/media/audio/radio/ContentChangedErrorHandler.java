/*
 * Supplies one shared RxJava error consumer, INSTANCE, built once in the static initializer, whose
 * accept drops every Throwable so a subscriber using it ends quietly on error.
 */
package com.tencent.blackkey.backend.frameworks.media.audio.radio;

final class ContentChangedErrorHandler implements io.reactivex.functions.Consumer<java.lang.Throwable> {
    public static final com.tencent.blackkey.backend.frameworks.media.audio.radio.ContentChangedErrorHandler INSTANCE;

    public ContentChangedErrorHandler() {
        super();
    }

    static {
        INSTANCE = new ContentChangedErrorHandler();
    }

    // Errors of the play list content stream are ignored.
    @java.lang.Override
    public void accept(java.lang.Throwable error) {
    }
}

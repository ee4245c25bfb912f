package com.tencent.blackkey.backend.frameworks.media.audio.radio;

import io.reactivex.functions.Consumer;

// Errors of the play list content stream are ignored.
final class ContentErrorIgnorer implements Consumer<Throwable>
{
    public static final ContentErrorIgnorer INSTANCE = new ContentErrorIgnorer();
    
    /**
     * An error only ends the subscription and never reaches RxJava's global handler.
     */
    @Override
    public final void accept(final Throwable t) {
    }
}

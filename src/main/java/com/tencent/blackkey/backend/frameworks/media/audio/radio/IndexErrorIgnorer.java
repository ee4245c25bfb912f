package com.tencent.blackkey.backend.frameworks.media.audio.radio;

import io.reactivex.functions.Consumer;

// Errors of the play list index stream are ignored.
final class IndexErrorIgnorer implements Consumer<Throwable>
{
    public static final IndexErrorIgnorer INSTANCE = new IndexErrorIgnorer();
    
    /**
     * An error only ends the subscription and never reaches RxJava's global handler.
     */
    @Override
    public final void accept(final Throwable t) {
    }
}

/*
 * Logs, under AlertConfig's tag, any error left after the init chain's fallback fetch, so the
 * windows table keeps whatever the file stage merged.
 */
package com.tencent.blackkey.backend.usecases.songswitch.config;

import com.tencent.blackkey.log.AppLogger;

import io.reactivex.functions.Consumer;

final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE;

    static {
        INSTANCE = new ErrorLogger();
    }

    @Override
    public final void accept(final Throwable error) {
        AppLogger.INSTANCE.e(AlertConfig.access$getTAG$p(AlertConfig.INSTANCE), "[init] ", error);
    }
}

/*
 * Logs a failed media request through AppLogger under the MinibarViewModel tag. Because it is a
 * Kotlin Function1, ErrorConsumer wraps it before RxJava can use it.
 */
package com.tencent.qqmusiccall.frontend.minibar;

import com.tencent.blackkey.log.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MediaErrorLogger extends Lambda implements Function1 {

    public static final MediaErrorLogger INSTANCE = new MediaErrorLogger();

    @Override
    public Object invoke(Object value) {
        this.logError((Throwable) value);
        // Returning Unit keeps ErrorConsumer's non-null check on the result from throwing.
        return Unit.INSTANCE;
    }

    public final void logError(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        AppLogger.logger.logError("MinibarViewModel", it, "mediaRequest failed!");
    }

    MediaErrorLogger() {
        // The arity of 1 tells the Lambda base class that this function takes one argument.
        super(1);
    }
}

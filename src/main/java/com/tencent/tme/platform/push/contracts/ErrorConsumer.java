/*
 * Shared, stateless RxJava error callback that logs a failed push handler's throwable, with its
 * stack, under the PushManager tag.
 */
package com.tencent.tme.platform.push.contracts;

import com.tencent.blackkey.log.AppLogger;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer<Throwable> {

    public static final ErrorConsumer instance = new ErrorConsumer();

    @Override
    public final void accept(Throwable error) {
        AppLogger.INSTANCE.error("PushManager", error, "[handlePushData] failed");
    }
}

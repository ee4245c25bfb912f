/*
 * Logs a request error onto ErrorCodeStream. When used in doOnError, it only observes the error,
 * and the Single still fails.
 */
package com.tencent.blackkey.backend.frameworks.network;

import io.reactivex.functions.Consumer;

final class NetErrorConsumer<T> implements Consumer {
    public static final NetErrorConsumer INSTANCE = new NetErrorConsumer();

    NetErrorConsumer() {
    }

    public final void handleError(Throwable e) {
        ErrorCodeStream errorCodeStream = ErrorCodeStream.INSTANCE;
        errorCodeStream.dispatchError(e);
    }

    @Override
    public void accept(Object obj) {
        handleError((Throwable) obj);
    }
}

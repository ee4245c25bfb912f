/*
 * An RxJava Consumer that forwards every Throwable it receives to ErrorCodeStream.dispatchError.
 * There it becomes an error code, or it is ignored.
 */
package com.tencent.blackkey.backend.frameworks.network;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    public final void handleError(Throwable e) {
        ErrorCodeStream errorCodeStream = ErrorCodeStream.INSTANCE;
        errorCodeStream.dispatchError(e);
    }

    @Override
    public void accept(Object obj) {
        handleError((Throwable) obj);
    }
}

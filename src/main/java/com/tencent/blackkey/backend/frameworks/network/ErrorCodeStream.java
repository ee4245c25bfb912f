/*
 * Broadcasts the int codes of failed module responses on one process-wide stream. dispatchError
 * forwards only ModuleRespException codes, and all other throwables are dropped. As a
 * PublishSubject, the stream gives each subscriber only the codes dispatched after it subscribed.
 */
package com.tencent.blackkey.backend.frameworks.network;

import com.tencent.qqmusiccommon.cgi.response.ModuleRespException;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class ErrorCodeStream {
    public static final ErrorCodeStream INSTANCE = new ErrorCodeStream();
    private static final Observable<Integer> errorCodeStream;
    private static final PublishSubject<Integer> errorSubject;

    private ErrorCodeStream() {
    }

    public final Observable<Integer> getErrorCodeStream() {
        return errorCodeStream;
    }

    public final void dispatchError(Throwable e) {
        if ((e instanceof ModuleRespException)) {
            Integer code = ((ModuleRespException) e).getCode();
            // A null code is sent as 0, so subscribers always receive an int.
            errorSubject.onNext(code != null ? code.intValue() : 0);
        }
    }

    static {
        // errorCodeStream and errorSubject are the same object. The subject is exposed only as an
        // Observable.
        PublishSubject<Integer> subject = PublishSubject.create();
        errorSubject = subject;
        errorCodeStream = errorSubject;
    }
}

/*
 * Adapts a Flutter method-channel reply to an RxJava Completable emitter: success completes it,
 * while notImplemented or an error reply fails it.
 */
package com.tencent.qqmusiccall.frontend.frameworks.flutter;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.CompletableEmitter;

import kotlin.NotImplementedError;

public final class EmitterMethodResult implements MethodChannel.Result {
    final CompletableEmitter emitter;

    EmitterMethodResult(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void notImplemented() {
        this.emitter.onError(new NotImplementedError());
    }

    @Override
    public void error(String errorCode, String errorMessage, Object details) {
        // Code, message and details from the reply travel in the MethodCallError passed to
        // onError.
        this.emitter.onError(new MethodCallError("canPopup", errorCode, errorMessage, details));
    }

    @Override
    public void success(Object result) {
        // The reply value is dropped; only completion is signalled.
        this.emitter.onComplete();
    }
}

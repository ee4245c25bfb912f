/*
 * Turns a one-shot method-channel call into a lazy Completable whose outcome follows the Flutter
 * reply.
 */
package com.tencent.qqmusiccall.frontend.frameworks.flutter;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class MethodChannelBridge {
    // Invokes a channel method and completes when Flutter reports success.
    public static final Completable invokeAsCompletable(MethodChannel methodChannel, String method, Object arguments) {
        // Completable.create defers the call: nothing is sent until subscription, and each new
        // subscription, including a retry, sends the method again.
        Completable completable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter emitter) {
                methodChannel.invokeMethod(method, arguments, (MethodChannel.Result) new EmitterMethodResult(emitter));
            }
        });
        return completable;
    }
}

/*
 * Bridges RequestSender's callback API to an RxJava Single of CommonResponse.
 */
package com.tencent.blackkey.backend.frameworks.network;

import android.os.IBinder;

import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.OnResultListener;
import com.tencent.qqmusicplayerprocess.network.RequestSender;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * Sends one NetworkRequest2 per subscription and emits its CommonResponse. currentIndex holds the
 * dispatcher id while the request is in flight, and -1 otherwise.
 */
public final class RequestEmitter implements SingleOnSubscribe<CommonResponse> {
    final NetworkRequest2 request;
    private int currentIndex;

    public RequestEmitter(NetworkRequest2 cgiRequest) {
        this.request = cgiRequest;
        this.currentIndex = -1;
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final void setCurrentIndex(int i) {
        this.currentIndex = i;
    }

    @Override
    public void subscribe(final SingleEmitter<CommonResponse> emitter) {
        // The cancellable is registered before sending. A dispose that comes while currentIndex is
        // still -1 cancels nothing.
        emitter.setCancellable(new Cancellable() {
            @Override
            public final void cancel() {
                if (RequestEmitter.this.getCurrentIndex() != -1) {
                    RequestSender.cancel(RequestEmitter.this.getCurrentIndex());
                }
            }
        });
        // RequestSender.send returns the dispatcher id that cancel later passes back.
        this.currentIndex = RequestSender.send(this.request, new OnResultListener() {
            public IBinder asBinder() {
                throw new NullPointerException();
            }

            @Override
            public void onResult(CommonResponse commonResponse) {
                // The id is cleared before the disposed check, so a later dispose does not cancel
                // a request that has already finished.
                setCurrentIndex(-1);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onSuccess(commonResponse);
            }
        });
    }
}

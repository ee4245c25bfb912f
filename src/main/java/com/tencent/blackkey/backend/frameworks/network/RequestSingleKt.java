/*
 * Wraps MusicRequests.send in a Single of ModuleResponse. CgiResponseListener turns the callback
 * into success or a ModuleRespException. Each subscription sends once and keeps its own id in a
 * one-element array, which the cancellable uses on dispose. doOnError passes every failure to
 * ErrorCodeStream before it reaches the subscriber.
 */
package com.tencent.blackkey.backend.frameworks.network;

import com.tencent.qqmusiccommon.cgi.request.MusicRequests;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;
import com.tencent.qqmusicplayerprocess.network.OnResultListener;
import com.tencent.qqmusicplayerprocess.network.RequestSender;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;

public final class RequestSingleKt {
    public static final Single<ModuleResponse> requestSingle(final NetworkRequest2 cgiRequest) {
        Single<ModuleResponse> single = Single.create(new SingleOnSubscribe<ModuleResponse>() {
            // This field is shared by every subscription to the same Single. cancel() reads
            // index[0], not this field.
            private int currentIndex = -1;

            public final int getCurrentIndex() {
                return this.currentIndex;
            }

            @Override
            public void subscribe(SingleEmitter<ModuleResponse> emitter) throws Exception {
                // An array is used so that the cancellable, created before the send, can see the
                // id assigned after it.
                final int[] index = {-1};
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public final void cancel() {
                        if (index[0] != -1) {
                            RequestSender.cancel(index[0]);
                        }
                    }
                });
                this.currentIndex = index[0] = MusicRequests.send(cgiRequest, (OnResultListener) new CgiResponseListener(emitter));
            }
        }).doOnError(NetErrorConsumer.INSTANCE);
        return single;
    }
}

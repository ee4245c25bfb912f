/*
 * Adapts a callback-based CGI request into an RxJava Single of CdnJsonData. subscribe registers a
 * cancel hook, sends the request with a typed listener and keeps the returned index, so that
 * disposal can cancel the request through RequestSender. The success and error callbacks emit only
 * while the emitter is not disposed.
 */
package com.tencent.blackkey.platform.backend.adapters.modular;

import com.tencent.blackkey.backend.frameworks.cdn.CdnJsonData;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;
import com.tencent.qqmusicplayerprocess.network.RequestSender;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;
import com.tencent.qqmusiccommon.cgi.response.ModuleRespException;
import com.tencent.qqmusiccommon.cgi.response.listener.TypedRespListener;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;

public final class CdnDispatchSubscribe implements SingleOnSubscribe<CdnJsonData> {
    /**
     * -1 means no request has been sent; otherwise it holds the index of the most recent send from
     * this instance.
     */
    private int currentIndex;
    final NetworkRequest2 cgiRequest;

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    @Override
    public void subscribe(final SingleEmitter<CdnJsonData> emitter) throws Exception {
        emitter.setCancellable(new Cancellable() {
            @Override
            public final void cancel() {
                if (CdnDispatchSubscribe.this.getCurrentIndex() != -1) {
                    RequestSender.cancel(CdnDispatchSubscribe.this.getCurrentIndex());
                }
            }
        });
        this.currentIndex = MusicRequests.sendWithListener(this.cgiRequest, new TypedRespListener<CdnJsonData>(CdnJsonData.class) {
            @Override
            protected void onSuccess(CdnJsonData cdnJsonData) {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(cdnJsonData);
                }
            }

            @Override
            protected void onError(int errorCode) {
                if (!emitter.isDisposed()) {
                    // The numeric error code is wrapped in a ModuleRespException so the Single
                    // fails with an exception.
                    emitter.onError(new ModuleRespException(null, errorCode));
                }
            }
        });
    }

    public CdnDispatchSubscribe(NetworkRequest2 cgiRequest) {
        this.cgiRequest = cgiRequest;
        this.currentIndex = -1;
    }
}

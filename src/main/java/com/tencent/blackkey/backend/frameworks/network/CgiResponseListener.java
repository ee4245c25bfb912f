/*
 * Adapts ModuleRespListener callbacks to an RxJava SingleEmitter. A successful response is emitted
 * as is. An int error code is wrapped in a ModuleRespException, whose code ErrorCodeStream later
 * reads.
 */
package com.tencent.blackkey.backend.frameworks.network;

import com.tencent.qqmusiccommon.cgi.response.ModuleRespException;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusiccommon.cgi.response.listener.ModuleRespListener;

import io.reactivex.SingleEmitter;

public final class CgiResponseListener extends ModuleRespListener {
    final SingleEmitter emitter;

    CgiResponseListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    protected void onSuccess(ModuleResponse moduleResponse) {
        // Skipping a disposed emitter avoids pushing a result to a subscriber that has already
        // gone away.
        if (this.emitter.isDisposed()) {
            return;
        }
        this.emitter.onSuccess(moduleResponse);
    }

    @Override
    protected void onError(int i) {
        if (this.emitter.isDisposed()) {
            return;
        }
        this.emitter.onError(new ModuleRespException(null, i));
    }
}

/*
 * Adapts WeChat's share response, delivered as a Kotlin callback, into the MaybeEmitter that
 * ShareHub's WeChat route waits on: OK emits a Response, a user cancel completes empty, and any
 * other code errors with a ShareCodeException holding the code and its message.
 */
package com.tencent.blackkey.backend.frameworks.share;

import com.tencent.blackkey.backend.frameworks.share.exception.ShareCodeException;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import io.reactivex.MaybeEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class WxShareResultCallback implements Function1<SendMessageToWX.Resp, Unit> {
    final MaybeEmitter<ShareHub.Response> emitter;

    WxShareResultCallback( MaybeEmitter<ShareHub.Response> emitter ) {
        this.emitter = emitter;
    }

    @Override
    public Unit invoke( SendMessageToWX.Resp obj ) {
        onResult( obj );
        return Unit.INSTANCE;
    }

    public final void onResult( SendMessageToWX.Resp it ) {
        // Once the subscriber has disposed, the response is dropped rather than signalled to a
        // disposed emitter.
        if ( !emitter.isDisposed() ) {
            switch ( it.errCode ) {
                // -2: cancelled by the user, completes without a result
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    emitter.onComplete();
                    return;
                case BaseResp.ErrCode.ERR_OK:
                    emitter.onSuccess( new ShareHub.Response() );
                    return;
                default:
                    emitter.onError( new ShareCodeException( it.errCode, it.errStr ) );
            }
        }
    }
}

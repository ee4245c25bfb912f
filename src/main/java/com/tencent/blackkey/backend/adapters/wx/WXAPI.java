/*
 * Wraps a WeChat OpenSDK IWXAPI that the constructor creates and registers, throwing if either
 * step fails. sendRequest gives each request a unique transaction string and stores the caller's
 * callback under that key, and onResponse removes and invokes the matching callback. Login works
 * differently: sendAuthRequest keeps one pending callback, which onAuthResponse invokes once and
 * then clears. When the SDK refuses a send, the callback runs immediately with ERR_SENT_FAILED and
 * nothing is stored. handleIntent passes incoming intents and an event handler to the SDK.
 */
package com.tencent.blackkey.backend.adapters.wx;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WXAPI {
    private final String appId;

    private IWXAPI api;

    /**
     * Pending callbacks keyed by transaction; entries are added only after a successful send and
     * taken out by onResponse.
     */
    private final HashMap<String, Function1<BaseResp, Unit>> callbacks;


    public final String getAppId() {
        return this.appId;
    }

    public final void handleIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(iwxapiEventHandler, "iwxapiEventHandler");

        IWXAPI api = this.api;
        if (api != null) {
            api.handleIntent(intent, iwxapiEventHandler);
        }
    }

    public final boolean isWxAppInstalled() {
        IWXAPI api = this.api;
        boolean installed;
        if (api == null) {
            installed = false;
        } else {
            if (api == null) {
                Intrinsics.throwNpe();
            }
            installed = api.isWXAppInstalled();
        }
        return installed;
    }

    public final void sendRequest(BaseReq req, Function1<? super BaseResp, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(req, "req");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

        // The caller's transaction gets a random UUID appended: "share" becomes "share" plus a
        // 36-character UUID. This keeps keys distinct across concurrent requests.
        req.transaction = generateTransaction(req.transaction);
        IWXAPI api = this.api;
        // On failure, the callback runs synchronously with a SendMessageToWX.Resp whatever the
        // request type, and no map entry is made.
        if (api == null || !api.sendReq(req)) {
            SendMessageToWX.Resp failed = new SendMessageToWX.Resp();
            failed.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
            failed.transaction = req.transaction;
            callback.invoke(failed);
            return;
        }
        Map callbacks = (Map) this.callbacks;
        String transaction = req.transaction;
        Intrinsics.checkExpressionValueIsNotNull(transaction, "req.transaction");
        callbacks.put(transaction, callback);
    }

    public final void onResponse(BaseResp resp) {
        Intrinsics.checkParameterIsNotNull(resp, "resp");

        String transaction = resp.transaction;
        // Removing rather than reading means each callback runs at most once; unknown or repeated
        // transactions are ignored.
        Function1<BaseResp, Unit> callback = this.callbacks.remove(resp.transaction);
        if (callback != null) {
            callback.invoke(resp);
        }
    }

    /**
     * A single slot: a second sendAuthRequest before a response replaces the earlier callback.
     */
    private Function1<? super SendAuth.Resp, Unit> loginCallback;


    public final void sendAuthRequest(String status, Function1<? super SendAuth.Resp, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

        SendAuth.Req req = new SendAuth.Req();
        req.state = status;

        // Comma-separated permission scopes requested from WeChat for the login.
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_contact,snsapi_snsevent";

        IWXAPI api = this.api;
        // If the send fails, the callback gets a synthetic failed response right away, and any
        // earlier pending login callback stays as it was.
        if (api == null || !api.sendReq(req)) {
            SendAuth.Resp failed = new SendAuth.Resp();
            failed.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
            callback.invoke(failed);
            return;
        }
        loginCallback = callback;
    }

    public final void onAuthResponse(SendAuth.Resp resp) {
        Intrinsics.checkParameterIsNotNull(resp, "resp");
        Function1<? super SendAuth.Resp, Unit> loginCallback = this.loginCallback;
        if (loginCallback != null) {
            if (loginCallback == null) {
                Intrinsics.throwNpe();
            }
            loginCallback.invoke(resp);

            // Clearing after invocation drops later auth responses that arrive without a new
            // request.
            this.loginCallback = null;
        }
    }

    private final String generateTransaction(String transaction) {
        StringBuilder sb = new StringBuilder();
        // A null transaction becomes an empty prefix, so the result is the UUID alone.
        if (transaction == null) {
            transaction = "";
        }
        sb.append(transaction);
        sb.append(UUID.randomUUID().toString());
        return sb.toString();
    }

    public WXAPI(Context context, String appId) {
        boolean success = false;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(appId, "appId");
        this.appId = appId;
        this.callbacks = new HashMap<>();

        // The false argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(context, this.appId, false);
        IWXAPI api = this.api;
        if (api != null) {
            IWXAPI msgApi = this.api;
            if (msgApi == null) {
                Intrinsics.throwNpe();
            }
            success = msgApi.registerApp(this.appId);
        }
        // Reached when the factory returned null or registerApp returned false, so a constructed
        // instance has a registered api.
        if (!success) {
            throw new RuntimeException("init wx fail");
        }
    }
}

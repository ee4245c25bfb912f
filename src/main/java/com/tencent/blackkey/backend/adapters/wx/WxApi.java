package com.tencent.blackkey.backend.adapters.wx;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.c_2;
import com.tencent.mm.opensdk.modelmsg.d_2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Request callbacks are keyed by transaction id. Login uses a single slot, so a new auth request
 * replaces any pending login callback.
 */
public final class WxApi {
    private final String appId;

    private IWXAPI api;

    private final HashMap<String, Function1<d_2.b_2, Unit>> callbacks;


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

    public final void sendRequest(d_2.a_2 req, Function1<? super d_2.b_2, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(req, "req");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

        // A random UUID is appended to the caller's prefix so responses can be matched. Example:
        // "share" becomes "share" followed by the 36-character UUID.
        req.transaction = generateTransaction(req.transaction);
        IWXAPI api = this.api;
        if (api != null) {
            api.sendReq(req);
        }
        Map callbacks = (Map) this.callbacks;
        String transaction = req.transaction;
        Intrinsics.checkExpressionValueIsNotNull(transaction, "req.transaction");
        callbacks.put(transaction, callback);
    }

    /**
     * Each callback runs at most once. Responses with an unknown or already used transaction id
     * are ignored.
     */
    public final void onResponse(d_2.b_2 resp) {
        Intrinsics.checkParameterIsNotNull(resp, "resp");

        String transaction = resp.transaction;
        Function1<d_2.b_2, Unit> callback = this.callbacks.remove(resp.transaction);
        if (callback != null) {
            callback.invoke(resp);
        }
    }

    private Function1<? super c_2.b_2, Unit> loginCallback;


    /**
     * Only one login can be pending; a second call replaces the earlier callback, which then never
     * fires.
     */
    public final void sendAuthRequest(String status, Function1<? super c_2.b_2, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

        c_2.a_2 req = new c_2.a_2();
        req.cjn = status;

        req.cjm = "snsapi_userinfo,snsapi_friend,snsapi_contact,snsapi_snsevent";

        IWXAPI api = this.api;
        if (api != null) {
            api.sendReq(req);
        }
        loginCallback = (Function1<? super c_2.b_2, Unit>) callback;
    }

    /**
     * The callback is cleared after it runs, so a repeated auth response is ignored.
     */
    public final void onAuthResponse(c_2.b_2 resp) {
        Intrinsics.checkParameterIsNotNull(resp, "resp");
        Function1<? super c_2.b_2, Unit> loginCallback = this.loginCallback;
        if (loginCallback != null) {
            if (loginCallback == null) {
                Intrinsics.throwNpe();
            }
            loginCallback.invoke(resp);

            this.loginCallback = (Function1<? super c_2.b_2, Unit>) null;
        }
    }

    /**
     * A null prefix is treated as empty, which leaves just the UUID.
     */
    private final String generateTransaction(String transaction) {
        StringBuilder sb = new StringBuilder();
        if (transaction == null) {
            transaction = "";
        }
        sb.append(transaction);
        sb.append(UUID.randomUUID().toString());
        return sb.toString();
    }

    /**
     * Throws when the SDK instance cannot be created or registration with appId fails, so a
     * constructed WxApi always has a non-null api.
     */
    public WxApi(Context context, String appId) {
        boolean success = false;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(appId, "appId");
        this.appId = appId;
        this.callbacks = new HashMap<>();

        api = com.tencent.mm.opensdk.openapi.b_2.d(context, this.appId, false);
        IWXAPI api = this.api;
        if (api != null) {
            IWXAPI msgApi = this.api;
            if (msgApi == null) {
                Intrinsics.throwNpe();
            }
            success = msgApi.registerApp(this.appId);
        }
        if (!success) {
            throw new RuntimeException("init wx fail");
        }
    }
}

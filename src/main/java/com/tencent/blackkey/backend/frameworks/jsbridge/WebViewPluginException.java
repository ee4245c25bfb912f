package com.tencent.blackkey.backend.frameworks.jsbridge;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0003\n\u0002\b\u0006\u0018\u00002\u00060\u0001j\u0002`\u0002B3\b\u0007\u0012\b\b\u0002\u0010\u0003\u001a\u00020\u0004\u0012\b\b\u0002\u0010\u0005\u001a\u00020\u0006\u0012\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\b\u0012\n\b\u0002\u0010\t\u001a\u0004\u0018\u00010\n\u00a2\u0006\u0002\u0010\u000bR\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\u0000\u001a\u0004\b\f\u0010\rR\u0013\u0010\u0007\u001a\u0004\u0018\u00010\b\u00a2\u0006\b\n\u0000\u001a\u0004\b\u000e\u0010\u000f\u00a8\u0006\u0010"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/jsbridge/WebViewPluginException;", "Ljava/lang/RuntimeException;", "Lkotlin/RuntimeException;", "msg", "", "code", "", "data", "Lorg/json/JSONObject;", "cause", "", "(Ljava/lang/String;ILorg/json/JSONObject;Ljava/lang/Throwable;)V", "getCode", "()I", "getData", "()Lorg/json/JSONObject;", "webview_release"})
public final class WebViewPluginException extends RuntimeException {
    private final int code;
    private final JSONObject data;

    public WebViewPluginException(String msg, int code, JSONObject data, Throwable cause) {
        super(msg, cause);
        this.code = code;
        this.data = data;
    }

    public WebViewPluginException(String msg, int code, JSONObject data, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : msg, (mask & 2) != 0 ? -1 : code, (mask & 4) != 0 ? (JSONObject) null : data, (mask & 8) != 0 ? (Throwable) null : cause);
    }

    public WebViewPluginException() {
        this(null, 0, null, null, 15, null);
    }

    public final int getCode() {
        return this.code;
    }

    public final JSONObject getData() {
        return this.data;
    }
}

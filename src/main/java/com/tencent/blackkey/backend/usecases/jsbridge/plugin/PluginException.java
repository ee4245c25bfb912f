/*
 * Unchecked exception whose code and optional JSON data become the callback fields when an action
 * fails.
 */
package com.tencent.blackkey.backend.usecases.jsbridge.plugin;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PluginException extends RuntimeException {

    private final JSONObject data;

    private final int code;

    public PluginException(String msg, int code, JSONObject data, Throwable cause) {
        super(msg, cause);
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.code = code;
        this.data = data;
    }

    public PluginException(String msg, int code, JSONObject data, Throwable cause, int mask, DefaultConstructorMarker marker) {
        // Each mask bit swaps one argument for a default: 1 gives message "", 2 gives code -1, 4
        // gives data null and 8 gives cause null.
        this((mask & 1) != 0 ? "" : msg, (mask & 2) != 0 ? -1 : code, (mask & 4) != 0 ? (JSONObject) null : data, (mask & 8) != 0 ? (Throwable) null : cause);
    }

    public PluginException() {
        // 15 sets all four bits, giving an empty message, code -1, and no data or cause.
        this(null, 0, null, null, 15, null);
    }

    public final JSONObject getData() {
        return this.data;
    }

    public final int getCode() {
        return this.code;
    }
}

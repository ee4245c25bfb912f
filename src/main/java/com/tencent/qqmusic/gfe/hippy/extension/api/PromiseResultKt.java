/*
 * Builds the map with keys code, message and data that answers a Hippy promise, and resolves a
 * promise with it; the $default variant first fills the arguments flagged in its mask, then
 * delegates.
 */
package com.tencent.qqmusic.gfe.hippy.extension.api;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;

public final class PromiseResultKt {
    public static final HippyMap resultOf(int code, String message, HippyMap data) {
        HippyMap result = new HippyMap();
        result.pushInt("code", code);
        result.pushString("message", message);
        result.pushMap("data", data);
        return result;
    }

    // Bits of mask select which arguments fall back to their defaults (code 0, empty message, empty data).
    public static void resolveResultOf$default(Promise promise, int code, String message, HippyMap data, int mask, Object handler) {
        // Example: mask 4 with code 1 and message "url == null" keeps both, so data is the only
        // argument replaced and the result is {code: 1, message: "url == null", data: {}}.
        if ((mask & 1) != 0) {
            code = 0;
        }
        if ((mask & 2) != 0) {
            message = "";
        }
        if ((mask & 4) != 0) {
            data = new HippyMap();
        }
        resolveResultOf(promise, code, message, data);
    }

    public static final void resolveResultOf(Promise promise, int code, String message, HippyMap data) {
        promise.resolve(resultOf(code, message, data));
    }
}

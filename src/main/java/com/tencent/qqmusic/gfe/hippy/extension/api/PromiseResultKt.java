package com.tencent.qqmusic.gfe.hippy.extension.api;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;

public final class PromiseResultKt {
    /**
     * Builds the map every bridge reply uses, with the keys code, message and data.
     */
    public static final HippyMap resultOf(int i, String str, HippyMap hippyMap) {
        HippyMap hippyMap2 = new HippyMap();
        hippyMap2.pushInt("code", i);
        hippyMap2.pushString("message", str);
        hippyMap2.pushMap("data", hippyMap);
        return hippyMap2;
    }

    // Bits of i2 select which arguments fall back to their defaults (code 0, empty message, empty data).
    public static void resolveResultOf$default(Promise promise, int i, String str, HippyMap hippyMap, int i2, Object obj) {
        // Example: mask 4 keeps the given code and message and replaces data with an empty map.
        // The last argument is never read.
        if ((i2 & 1) != 0) {
            i = 0;
        }
        if ((i2 & 2) != 0) {
            str = "";
        }
        if ((i2 & 4) != 0) {
            hippyMap = new HippyMap();
        }
        resolveResultOf(promise, i, str, hippyMap);
    }

    public static final void resolveResultOf(Promise promise, int i, String str, HippyMap hippyMap) {
        promise.resolve(resultOf(i, str, hippyMap));
    }
}

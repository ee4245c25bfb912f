/*
 * Declares two Timeouts lookups, one keyed by an int network type and one keyed by URL. Both
 * static fallbacks return null, and only the URL lookup rejects a null argument.
 */
package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusic.module.common.http.Timeouts;

import kotlin.jvm.internal.Intrinsics;

public interface TimeoutController {

    Timeouts byNetType(int netType);

    Timeouts byUrl(String url);

    static final class DefaultImpls {
        /**
         * Default returns null whatever net type is passed.
         */
        public static Timeouts byNetType(TimeoutController controller, int netType) {
            return null;
        }

        public static Timeouts byUrl(TimeoutController controller, String url) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            return null;
        }
    }
}

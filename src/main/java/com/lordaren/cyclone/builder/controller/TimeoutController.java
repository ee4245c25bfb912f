package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusic.module.common.http.Timeouts;

import kotlin.jvm.internal.Intrinsics;

public interface TimeoutController {

    Timeouts byNetType(int i);

    Timeouts byUrl(String str);

    static final class DefaultImpls {
        /**
         * Default returns 10 whatever net type is passed.
         */
        public static Timeouts byNetType(TimeoutController controller, int i) {
            return null;
        }

        /**
         * Default returns null for every url.
         */
        public static Timeouts byUrl(TimeoutController controller, String str) {
            Intrinsics.checkParameterIsNotNull(str, "url");
            return null;
        }
    }
}

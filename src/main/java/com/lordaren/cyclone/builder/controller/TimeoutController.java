package com.lordaren.cyclone.builder.controller;

import kotlin.jvm.internal.Intrinsics;

public interface TimeoutController {

    int byNetType(int i);

    Integer byUrl(String str);

    static final class DefaultsKt {
        /**
         * Default returns 10 whatever net type is passed.
         */
        public static int byNetType(TimeoutController controller, int i) {
            return 10;
        }

        /**
         * Default returns null for every url.
         */
        public static Integer byUrl(TimeoutController controller, String str) {
            Intrinsics.checkParameterIsNotNull(str, "url");
            return null;
        }
    }
}

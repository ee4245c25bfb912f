package com.lordaren.cyclone.builder.controller;

import f.f.b.j;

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
            j.k(str, "url");
            return null;
        }
    }
}

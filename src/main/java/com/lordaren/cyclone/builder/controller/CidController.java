package com.lordaren.cyclone.builder.controller;

import f.f.b.j;

public interface CidController {

    Long findUrlCid(String url);

    static final class DefaultsKt {
        /**
         * Default ignores the controller and returns null for every url.
         */
        public static Long findUrlCid(CidController controller, String str) {
            j.k(str, "url");
            return null;
        }
    }
}

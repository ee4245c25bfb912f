/*
 * Declares a single lookup from a URL to a Long value. The static fallback rejects a null url and
 * otherwise returns null.
 */
package com.lordaren.cyclone.builder.controller;

import kotlin.jvm.internal.Intrinsics;

public interface CidController {

    Long findUrlCid(String url);

    static final class DefaultImpls {
        public static Long findUrlCid(CidController controller, String url) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            return null;
        }
    }
}

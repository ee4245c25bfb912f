/*
 * Declares a per-request retry decision. The static fallback rejects a null request under the
 * label "req" and otherwise allows a retry for every request.
 */
package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusicplayerprocess.network.cgi.CgiRequest;

import kotlin.jvm.internal.Intrinsics;

public interface RetryController {

    boolean needRetry(CgiRequest cgiRequest);

    static final class DefaultImpls {
        public static boolean needRetry(RetryController controller, CgiRequest cgiRequest) {
            Intrinsics.checkParameterIsNotNull(cgiRequest, "req");
            return true;
        }
    }
}

package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusicplayerprocess.network.cgi.CgiRequest;

import f.f.b.j;

public interface RetryController {

    boolean needRetry(CgiRequest cgiRequest);

    static final class DefaultsKt {
        /**
         * Default allows a retry for every request. The controller argument is unused.
         */
        public static boolean needRetry(RetryController controller, CgiRequest cgiRequest) {
            j.k(cgiRequest, "req");
            return true;
        }
    }
}

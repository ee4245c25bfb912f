package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusicplayerprocess.network.base.Request;

import kotlin.jvm.internal.Intrinsics;

public interface HttpDnsController {

    boolean needHttpDns(Request request);

    static final class DefaultsKt {
        /**
         * Default asks for HttpDns on every request. The controller argument is unused.
         */
        public static boolean needHttpDns(HttpDnsController controller, Request request) {
            Intrinsics.checkParameterIsNotNull(request, "req");
            return true;
        }
    }
}

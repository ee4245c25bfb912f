package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusicplayerprocess.network.base.Request;

import f.f.b.j;

public interface HttpDnsController {

    boolean needHttpDns(Request request);

    static final class DefaultsKt {
        /**
         * Default asks for HttpDns on every request. The controller argument is unused.
         */
        public static boolean needHttpDns(HttpDnsController controller, Request request) {
            j.k(request, "req");
            return true;
        }
    }
}

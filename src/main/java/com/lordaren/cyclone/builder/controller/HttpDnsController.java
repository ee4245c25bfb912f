/*
 * Declares whether a network request should use HTTP DNS. The static fallback rejects a null
 * request and otherwise answers true for every request.
 */
package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;

import kotlin.jvm.internal.Intrinsics;

public interface HttpDnsController {

    boolean needHttpDns(NetworkRequest2 request);

    static final class DefaultImpls {
        public static boolean needHttpDns(HttpDnsController controller, NetworkRequest2 request) {
            Intrinsics.checkParameterIsNotNull(request, "req");
            return true;
        }
    }
}

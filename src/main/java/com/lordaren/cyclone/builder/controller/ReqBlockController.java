/*
 * Declares three blocking switches. The static fallbacks answer true for blockRequest and false
 * for canUnBlock. offlineMode rejects a null request and then answers false.
 */
package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;

import kotlin.jvm.internal.Intrinsics;

public interface ReqBlockController {

    boolean blockRequest();

    boolean canUnBlock();

    boolean offlineMode(NetworkRequest2 requestArgs);

    static final class DefaultImpls {
        public static boolean blockRequest(ReqBlockController controller) {
            // blockRequest takes no request, so its answer can't vary from one request to another.
            return true;
        }

        public static boolean offlineMode(ReqBlockController controller, NetworkRequest2 requestArgs) {
            Intrinsics.checkParameterIsNotNull(requestArgs, "args");
            return false;
        }

        public static boolean canUnBlock(ReqBlockController controller) {
            return false;
        }
    }
}

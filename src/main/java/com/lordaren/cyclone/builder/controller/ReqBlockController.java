package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusicplayerprocess.network.RequestArgs;

import kotlin.jvm.internal.Intrinsics;

public interface ReqBlockController {

    boolean blockRequest();

    boolean canUnBlock();

    boolean offlineMode(RequestArgs requestArgs);

    static final class DefaultsKt {
        /**
         * Default blocks requests. canUnBlock defaults to false, so by default they are never
         * unblocked.
         */
        public static boolean blockRequest(ReqBlockController controller) {
            return true;
        }

        /**
         * Default never treats a request as offline.
         */
        public static boolean offlineMode(ReqBlockController controller, RequestArgs requestArgs) {
            Intrinsics.checkParameterIsNotNull(requestArgs, "args");
            return false;
        }

        public static boolean canUnBlock(ReqBlockController controller) {
            return false;
        }
    }
}

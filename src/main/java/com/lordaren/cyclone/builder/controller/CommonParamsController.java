/*
 * Declares four boolean switches, named cold, hot, session and user, plus a key-value update hook.
 * The static fallbacks answer true for all four switches. On update they only check that the key
 * is non-null, leaving value unchecked and unused.
 */
package com.lordaren.cyclone.builder.controller;

import kotlin.jvm.internal.Intrinsics;

public interface CommonParamsController {

    boolean cold();

    boolean hot();

    boolean session();

    boolean user();

    void updateParam(String key, String value);

    static final class DefaultImpls {
        public static void updateParam(CommonParamsController controller, String key, String value) {
            Intrinsics.checkParameterIsNotNull(key, "key");
        }

        public static boolean cold(CommonParamsController controller) {
            return true;
        }

        public static boolean hot(CommonParamsController controller) {
            return true;
        }

        public static boolean session(CommonParamsController controller) {
            return true;
        }

        public static boolean user(CommonParamsController controller) {
            return true;
        }
    }
}

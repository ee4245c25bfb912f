/*
 * Converts a LoginType to its integer value and an integer back to a LoginType, with static
 * methods forwarding to one shared Companion instance made at class load. toValue rejects a null
 * argument before reading the value, and toLoginType leaves the lookup of the integer to
 * LoginType.Companion.of.
 */
package com.tencent.blackkey.backend.frameworks.login.persistence;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginTypeMapper {
    public static final Companion companion = new Companion(null);

    public static final int toValue(LoginType loginType) {
        return companion.toValue(loginType);
    }

    public static final LoginType toLoginType(int i) {
        return companion.toLoginType(i);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int toValue(LoginType loginType) {
            Intrinsics.checkParameterIsNotNull(loginType, "loginType");
            return loginType.getValue();
        }

        public final LoginType toLoginType(int i) {
            return LoginType.Companion.of(i);
        }
    }
}

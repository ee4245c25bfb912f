/*
 * Converts between LoginType and the integer written to the type column, using the stored value
 * rather than the server value, so PHONE is written as 2.
 */
package com.tencent.blackkey.backend.frameworks.login.persistence;

public final class LoginTypeConverter {
    public static final class Companion {
        private Companion() {
        }

        public int toInt(com.tencent.blackkey.backend.frameworks.login.persistence.LoginType loginType) {
            // A null login type throws NullPointerException here.
            return loginType.getValue();
        }

        /**
         * A stored integer with no matching LoginType throws NoSuchElementException, which
         * propagates out of any row read that decodes it.
         */
        public com.tencent.blackkey.backend.frameworks.login.persistence.LoginType toLoginType(int value) {
            return com.tencent.blackkey.backend.frameworks.login.persistence.LoginType.of(value);
        }
    }

    public static final Companion Companion = new Companion();

    public static int toInt(com.tencent.blackkey.backend.frameworks.login.persistence.LoginType loginType) {
        return Companion.toInt(loginType);
    }

    public static com.tencent.blackkey.backend.frameworks.login.persistence.LoginType toLoginType(int value) {
        return Companion.toLoginType(value);
    }
}

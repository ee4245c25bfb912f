/*
 * Pairs each login method with a stored value and a separate server value, and looks a method up
 * by its stored value.
 */
package com.tencent.blackkey.backend.frameworks.login.persistence;

import java.util.NoSuchElementException;

public enum LoginType {
    /**
     * The two codes differ for PHONE and QQ: PHONE stores 2 with server value 3, and QQ stores 3
     * with server value 2, so the two must not be swapped.
     */
    WECHAT(1, 1), PHONE(2, 3), QQ(3, 2);

    public static final Companion Companion = new Companion();

    private final int value;
    private final int serverValue;

    LoginType(int value, int serverValue) {
        this.value = value;
        this.serverValue = serverValue;
    }

    public int getServerValue() {
        return serverValue;
    }

    public int getValue() {
        return value;
    }

    public static LoginType of(int value) {
        return Companion.of(value);
    }

    public static final class Companion {
        private Companion() {
        }

        public LoginType of(int value) {
            for (LoginType current : LoginType.values()) {
                if(current.getValue() == value) {
                    return current;
                }
            }
            // Unlike Gender.of, an unmatched value such as 0 or 4 throws rather than falling back
            // to a default.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}

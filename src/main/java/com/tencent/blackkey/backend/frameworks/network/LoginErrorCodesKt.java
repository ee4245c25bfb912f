/*
 * Returns true only for the four codes listed, and false for every other code.
 */
package com.tencent.blackkey.backend.frameworks.network;

public final class LoginErrorCodesKt {
    public static final boolean isLoginErrorCode(int code) {
        boolean isLoginError = false;
        if (code == 1100008 || code == 1000012 || code == 1100010 || code == 1100016) {
            isLoginError = true;
        }
        return isLoginError;
    }
}

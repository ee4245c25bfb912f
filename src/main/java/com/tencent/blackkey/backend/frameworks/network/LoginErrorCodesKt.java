package com.tencent.blackkey.backend.frameworks.network;

public final class LoginErrorCodesKt {
    /**
     * True only for these four server codes and false for all others.
     */
    public static final boolean isLoginErrorCode(int i) {
        boolean z = false;
        if (i == 1100008 || i == 1000012 || i == 1100010 || i == 1100016) {
            z = true;
        }
        return z;
    }
}

/*
 * The message carries the interception reason, and LoginInterceptor.onIntercepted dispatches on
 * that exact text.
 */
package com.tencent.blackkey.backend.frameworks.login.adapter.usecase;

import com.tencent.blackkey.common.frameworks.usecase.intercept.InterceptException;

public final class LoginInterceptException extends InterceptException {
    public LoginInterceptException(String message) {
        super(message);
    }
}

/*
 * LoginInterceptor passes this as the third callback to whenVip. Each invocation throws a
 * LoginInterceptException with the "没有登录" message, which onIntercepted answers by running
 * LoginUseCase.
 */
package com.tencent.blackkey.backend.frameworks.login.adapter.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoginCheckNotLoggedIn extends Lambda implements Function0 {
    public static final LoginCheckNotLoggedIn INSTANCE = new LoginCheckNotLoggedIn();

    @Override
    public Object invoke() {
        check();
        return Unit.INSTANCE;
    }

    LoginCheckNotLoggedIn() {
        super(0);
    }

    public final void check() {
        try {
            throw new LoginInterceptException("没有登录");
        } catch (Throwable thrown) {
            // The catch hands the same exception to rethrow, so callers receive the
            // LoginInterceptException itself, not a wrapper. The return is never reached.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast checks nothing and the original throwable
        // propagates as it is.
        throw (T) thrown;
    }
}

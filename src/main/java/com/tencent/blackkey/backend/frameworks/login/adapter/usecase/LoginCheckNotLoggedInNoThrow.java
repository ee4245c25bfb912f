package com.tencent.blackkey.backend.frameworks.login.adapter.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Not-logged-in callback passed to whenLoggedIn for use cases that need login without VIP. check
 * always throws.
 */
final class LoginCheckNotLoggedInNoThrow extends Lambda implements Function0 {
    public static final LoginCheckNotLoggedInNoThrow INSTANCE = new LoginCheckNotLoggedInNoThrow();

    @Override
    public Object invoke() {
        check();
        return Unit.INSTANCE;
    }

    LoginCheckNotLoggedInNoThrow() {
        super(0);
    }

    public final void check() {
        throw new LoginInterceptException("没有登录");
    }
}

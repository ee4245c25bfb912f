/*
 * LoginInterceptor passes this as the second callback to whenVip. consume always ends in an
 * exception. A non-null user gets a LoginInterceptException carrying "不是vip", which onIntercepted
 * answers by calling ensureContext.
 */
package com.tencent.blackkey.backend.frameworks.login.adapter.usecase;

import com.tencent.blackkey.backend.frameworks.login.persistence.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LoginCheckVipFail extends Lambda implements Function1 {
    public static final LoginCheckVipFail INSTANCE = new LoginCheckVipFail();

    @Override
    public Object invoke(Object o) {
        consume((User) o);
        return Unit.INSTANCE;
    }

    LoginCheckVipFail() {
        super(1);
    }

    public final void consume(User user) {
        try {
            // A null user fails here before the throw below, and the catch passes that failure on
            // unchanged as well.
            Intrinsics.checkParameterIsNotNull(user, "it");
            // onIntercepted matches this exact text, so the message cannot change without updating
            // it there.
            throw new LoginInterceptException("不是vip");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * LoginInterceptor passes this as the first callback to whenVip. It only checks that the user is
 * non-null, so invoking it raises no LoginInterceptException.
 */
package com.tencent.blackkey.backend.frameworks.login.adapter.usecase;

import com.tencent.blackkey.backend.frameworks.login.persistence.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LoginCheckVipOk extends Lambda implements Function1 {
    public static final LoginCheckVipOk INSTANCE = new LoginCheckVipOk();

    @Override
    public Object invoke(Object o) {
        consume((User) o);
        return Unit.INSTANCE;
    }

    LoginCheckVipOk() {
        super(1);
    }

    public final void consume(User user) {
        // No VIP field is read here; the callback signals success by not throwing.
        Intrinsics.checkParameterIsNotNull(user, "it");
    }
}

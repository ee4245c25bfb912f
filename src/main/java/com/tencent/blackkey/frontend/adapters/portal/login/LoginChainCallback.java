/*
 * Callback handed to LoginGuardKt.whenLoggedIn. It ignores the User it receives and continues the
 * captured interceptor chain with the original request.
 */
package com.tencent.blackkey.frontend.adapters.portal.login;

import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.portal.Interceptor;
import com.tencent.portal.PortalRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoginChainCallback extends Lambda implements Function1 {
    final Interceptor.Chain chain;
    final PortalRequest request;

    LoginChainCallback(Interceptor.Chain chain, PortalRequest request) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.chain = chain;
        this.request = request;
    }

    public void onLoginState(User it) {
        chain.proceed(request);
    }

    @Override
    public Object invoke(Object user) {
        // The argument must be a User or the cast throws; the return value is always Unit.
        onLoginState((User) user);
        return Unit.INSTANCE;
    }
}

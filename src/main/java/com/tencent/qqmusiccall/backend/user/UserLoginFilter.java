package com.tencent.qqmusiccall.backend.user;

import com.tencent.blackkey.frontend.usecases.login.LoginUseCase;

import f.f.b.j;

import io.a.d.k;

/**
 * Holds no state, so the single INSTANCE can be shared by every stream that uses it.
 */
final class UserLoginFilter<T> implements k {
    public static final UserLoginFilter INSTANCE = new UserLoginFilter();

    // A result code of 1 means the login succeeded
    public final boolean isLoginOk(LoginUseCase.LoginResponse loginResponse) {
        j.k(loginResponse, "it");
        return loginResponse.getResult().getCode() == 1;
    }

    @Override
    public boolean test(Object obj) {
        // The cast throws ClassCastException if the stream carries anything other than a
        // LoginResponse.
        return isLoginOk((LoginUseCase.LoginResponse) obj);
    }
}

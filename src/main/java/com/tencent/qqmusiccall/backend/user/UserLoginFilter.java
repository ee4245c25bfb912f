/*
 * Predicate that drops failed login responses from an RxJava stream; test casts each item and
 * hands it to isLoginOk.
 */
package com.tencent.qqmusiccall.backend.user;

import com.tencent.blackkey.frontend.usecases.login.LoginUseCase;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Predicate;

final class UserLoginFilter<T> implements Predicate {
    /**
     * One stateless instance that every login stream can share.
     */
    public static final UserLoginFilter INSTANCE = new UserLoginFilter();

    // A result code of 1 means the login succeeded
    public final boolean isLoginOk(LoginUseCase.LoginResponse loginResponse) {
        Intrinsics.checkParameterIsNotNull(loginResponse, "it");
        return loginResponse.getResult().getCode() == 1;
    }

    @Override
    public boolean test(Object obj) {
        return isLoginOk((LoginUseCase.LoginResponse) obj);
    }
}

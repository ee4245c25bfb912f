/*
 * Builds a login stream for the app. It asks the application's use-case handler to run a login use
 * case, then filters the responses through a shared predicate so that only successful logins reach
 * subscribers.
 */
package com.tencent.qqmusiccall.backend.user;

import com.tencent.blackkey.frontend.usecases.login.LoginUseCase;
import com.tencent.qqmusiccall.CallApplication;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

public final class UserLogin {
    // Runs the login use case and passes on only the successful responses
    public static final Observable<LoginUseCase.LoginResponse> observeLogin(CallApplication callApplication) {
        // A null application throws here, before the use case is started.
        Intrinsics.checkParameterIsNotNull(callApplication, "context");
        Observable<LoginUseCase.LoginResponse> loginResponses = callApplication.getUseCaseHandler().execute(
                new LoginUseCase(),
                new LoginUseCase.LoginRequest(callApplication, false, 2, null)).filter(UserLoginFilter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(loginResponses, "context.useCaseHandler.e\u2026rManager.LoginResult.OK }");
        return loginResponses;
    }
}

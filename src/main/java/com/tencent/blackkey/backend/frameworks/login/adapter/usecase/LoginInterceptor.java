/*
 * Applies login and VIP checks to use cases marked with IRequireUserLoginState. intercept wraps
 * the check in a Completable. The callbacks throw LoginInterceptException to report failure, and
 * the Completable emits that as an error. onIntercepted maps the exception by its message. The
 * "没有登录" text starts LoginUseCase, the "不是vip" text calls ensureContext, and anything else yields
 * null.
 */
package com.tencent.blackkey.backend.frameworks.login.adapter.usecase;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.login.LoginGuardKt;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.common.frameworks.usecase.UseCase;
import com.tencent.blackkey.common.frameworks.usecase.UseCaseHandler;
import com.tencent.blackkey.common.frameworks.usecase.intercept.UseCaseInterceptor;
import com.tencent.blackkey.frontend.usecases.login.LoginUseCase;
import com.tencent.blackkey.platform.AppContext;

import kotlin.jvm.internal.Intrinsics;

public final class LoginInterceptor implements UseCaseInterceptor {

    final class LoginCheckAction implements io.reactivex.functions.Action {
        final UseCase useCase;

        @Override
        public final void run() {
            // VIP takes precedence: a use case requiring VIP is never also checked with
            // whenLoggedIn. A use case requiring neither passes with no check.
            if (((IRequireUserLoginState) this.useCase).getRequireVip()) {
                LoginGuardKt.whenVip(LoginCheckVipOk.INSTANCE, LoginCheckVipFail.INSTANCE, LoginCheckNotLoggedIn.INSTANCE);
            } else if (((IRequireUserLoginState) this.useCase).getRequireLogin()) {
                LoginGuardKt.whenLoggedIn(LoginCheckLoginOk.INSTANCE, LoginCheckNotLoggedInNoThrow.INSTANCE);
            }
        }

        LoginCheckAction(UseCase useCase) {
            this.useCase = useCase;
        }
    }

    @Override
    public io.reactivex.Completable intercept(UseCaseHandler useCaseHandler, UseCase<?, ?> useCase) {
        Intrinsics.checkParameterIsNotNull(useCaseHandler, "useCaseHandler");
        Intrinsics.checkParameterIsNotNull(useCase, "usecase");
        if (useCase instanceof IRequireUserLoginState) {
            // fromAction runs the check only on subscription and turns any exception thrown by run
            // into an error signal.
            return io.reactivex.Completable.fromAction((io.reactivex.functions.Action) new LoginCheckAction(useCase));
        }
        // Unmarked use cases get null instead of a Completable.
        return null;
    }

    @Override
    public org.reactivestreams.Publisher<?> onIntercepted(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        if (!(throwable instanceof LoginInterceptException)) {
            return null;
        }
        // The interception reason travels as the exception message
        String message = throwable.getMessage();
        if (message != null) {
            int hashCode = message.hashCode();
            // The hash test only narrows the candidate; equals below confirms the exact text
            // before acting.
            if (hashCode != 854770882) {
                if (hashCode == 2052423451 && message.equals("不是vip")) {
                    LoginGuardKt.ensureContext((Context) AppContext.Companion.getInstance());
                    return null;
                }
            } else if (message.equals("没有登录")) {
                // This is the only branch that returns a Publisher: the LoginUseCase result as a
                // Flowable, with the AppContext instance as its Context.
                return (org.reactivestreams.Publisher) AppContext.Companion.getInstance().getUseCaseHandler2().execute((SingleUseCase) new LoginUseCase(), (RequestValue) new LoginUseCase.Request((Context) AppContext.Companion.getInstance(), false, 2, null)).toFlowable();
            }
        }
        return null;
    }
}

package com.tencent.blackkey.backend.frameworks.login.intercept;

import android.content.Context;

import com.tencent.blackkey.common.frameworks.usecase.UseCase;
import com.tencent.blackkey.common.frameworks.usecase.UseCaseHandler;
import com.tencent.blackkey.common.frameworks.usecase.intercept.UseCaseInterceptor;
import com.tencent.blackkey.backend.frameworks.login.ModularContext;
import com.tencent.blackkey.frontend.usecases.login.LoginUseCase;
import com.tencent.blackkey.platform.AppContext;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.reactivestreams.Publisher;

@Metadata(mv = {1, 1, 16}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0003\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\"\u0010\u0003\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u000e\u0010\u0007\u001a\n\u0012\u0002\b\u0003\u0012\u0002\b\u00030\bH\u0016J\u0016\u0010\t\u001a\b\u0012\u0002\b\u0003\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\fH\u0016\u00a8\u0006\r", d2 = {"Lcom/tencent/blackkey/backend/frameworks/login/adapter/usecase/UserUseCaseHandlerInterceptor;", "Lcom/tencent/blackkey/common/frameworks/usecase/intercept/UseCaseInterceptor;", "()V", "intercept", "Lio/reactivex/Completable;", "useCaseHandler", "Lcom/tencent/blackkey/common/frameworks/usecase/UseCaseHandler;", "usecase", "Lcom/tencent/blackkey/common/frameworks/usecase/UseCase;", "onIntercepted", "Lorg/reactivestreams/Publisher;", "throwable", "", "platform_release"})
public final class UserUseCaseHandlerInterceptor implements UseCaseInterceptor {
    @Override
    public Completable intercept(UseCaseHandler useCaseHandler, UseCase<?, ?> usecase) {
        Intrinsics.checkParameterIsNotNull(useCaseHandler, "useCaseHandler");
        Intrinsics.checkParameterIsNotNull(usecase, "usecase");
        if (usecase instanceof LoginGuardedUseCase) {
            return Completable.fromAction(new InterceptRunnable(usecase));
        }
        return null;
    }

    @Override
    public Publisher<?> onIntercepted(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        if (!(throwable instanceof LoginStateVerifyException)) {
            return null;
        }
        String message = throwable.getMessage();
        if (message != null) {
            int hashCode = message.hashCode();
            if (hashCode != 854770882) {
                if (hashCode == 2052423451 && message.equals("不是vip")) {
                    ModularContext.showNotVipDialog((Context) AppContext.Companion.getInstance());
                }
            } else if (message.equals("没有登录")) {
                return AppContext.Companion.getInstance().getUseCaseHandler2().executeMaybe(new LoginUseCase(), new LoginUseCase.Request((Context) AppContext.Companion.getInstance(), false, 2, null)).toFlowable();
            }
        }
        return null;
    }
}

package com.tencent.blackkey.frontend.adapters.portal.interceptors.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.functions.Consumer;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.adapters.portal.IPortalConfig;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.portal.Interceptor;
import com.tencent.portal.Portal;
import com.tencent.portal.PortalRequest;
import com.tencent.portal.PortalResponse;
import com.tencent.tme.platform.forward.ForwardResult;
import com.tencent.tme.platform.forward.ForwardUtilsKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016J\b\u0010\t\u001a\u00020\u0004H\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\n"}, d2 = {"Lcom/tencent/blackkey/frontend/adapters/portal/interceptors/login/LoginInterceptor;", "Lcom/tencent/portal/Interceptor;", "()V", "TAG", "", "intercept", "", "chain", "Lcom/tencent/portal/Interceptor$Chain;", "name", "platform_release"})
public final class LoginInterceptor implements Interceptor {
    private final String TAG = "LoginInterceptor";

    @Override
    public String name() {
        return "login";
    }

    @Override
    public void intercept(Interceptor.Chain chain) {
        if (chain != null) {
            Interceptor.Chain chain2 = chain;
            PortalRequest request = chain2.request();
            Intrinsics.checkExpressionValueIsNotNull(request, "chain.request()");
            LoginManager.afterLogin(new ResumeChainOnLogin(chain2, request), new LaunchPortalRequest(request, chain2));
        }
    }

    /** Lets the request through once a user is logged in. */
    private static final class ResumeChainOnLogin extends Lambda<Unit> implements Function1<User, Unit> {
        private final Interceptor.Chain chain;
        private final PortalRequest request;

        ResumeChainOnLogin(Interceptor.Chain chain, PortalRequest request) {
            super(1);
            this.chain = chain;
            this.request = request;
        }

        @Override
        public Unit invoke(User it) {
            chain.proceed(request);
            return Unit.INSTANCE;
        }
    }

    /** Ignores the response of the launched login page. */
    private static final class IgnoreResponse implements Consumer<PortalResponse> {
        static final IgnoreResponse INSTANCE = new IgnoreResponse();

        @Override
        public void accept(PortalResponse response) {}
    }

    /** Opens the login page and continues or cancels the request depending on its result. */
    private final class LaunchPortalRequest extends Lambda<Unit> implements Function0<Unit> {
        private final PortalRequest request;
        private final Interceptor.Chain chain;

        LaunchPortalRequest(PortalRequest request, Interceptor.Chain chain) {
            super(0);
            this.request = request;
            this.chain = chain;
        }

        @Override
        public Unit invoke() {
            launch();
            return Unit.INSTANCE;
        }

        public final void launch() {
            Context context = request.context();
            final String loginUrl = AppContext.Companion.from(context).getConfig(IPortalConfig.class).getLoginUrl();
            Portal.Builder builder = Portal.from(request.context()).url(loginUrl);

            final class ForwardResultHandler extends Lambda<Unit> implements Function3<ForwardResult, Activity, Intent, Unit> {
                ForwardResultHandler() {
                    super(3);
                }

                @Override
                public Unit invoke(ForwardResult result, Activity activity, Intent intent) {
                    if (intent != null) {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            request.extras().putAll(extras);
                        }
                    }
                    request.setContext((Context) activity);
                    switch (result) {
                        case OK:
                            chain.proceed(request);
                            break;
                        case CANCEL:
                            chain.respond(PortalResponse.builder(PortalResponse.Status.INTERCEPT).build());
                            break;
                        default:
                            break;
                    }
                    return Unit.INSTANCE;
                }
            }

            ForwardUtilsKt.forward(builder, new ForwardResultHandler()).launch().subscribe(IgnoreResponse.INSTANCE, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) {
                    AppLogger.INSTANCE.e(TAG, e, "[intercept] failed to launch " + loginUrl);
                }
            });
        }
    }
}

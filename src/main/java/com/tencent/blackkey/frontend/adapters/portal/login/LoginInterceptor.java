/*
 * Portal interceptor that lets a request continue only for a logged-in user. intercept passes
 * LoginGuardKt.whenLoggedIn two callbacks: LoginChainCallback, which proceeds the chain with the
 * request, and a Function0 that opens the login URL from IPortalConfig for a result. A successful
 * login result proceeds the original request, and any other result terminates the chain with an
 * INTERCEPT response. A launch error is logged and terminates the chain the same way.
 */
package com.tencent.blackkey.frontend.adapters.portal.login;

import android.app.Activity;

import com.tencent.blackkey.backend.frameworks.login.LoginGuardKt;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.adapters.portal.IPortalConfig;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.portal.Interceptor;
import com.tencent.portal.Portal;
import com.tencent.portal.PortalRequest;
import com.tencent.portal.PortalResponse;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginInterceptor implements Interceptor {
    private final String TAG = "LoginInterceptor";

    public LoginInterceptor() {
    }

    @Override
    public void intercept(final Chain chain) {
        // A null chain returns without proceeding or terminating anything.
        if (chain == null) return;
        // Captured once, so the same request is proceeded even after the asynchronous login round
        // trip.
        final PortalRequest request = chain.request();
        LoginGuardKt.whenLoggedIn(
                new LoginChainCallback(chain, request),
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        launch();
                        return Unit.INSTANCE;
                    }

                    // Not logged in yet: open the login page and continue the chain only if it succeeded
                    public void launch() {
                        Portal.Builder builder = Portal.from(request.getContext());
                        // The request's context both launches the login page and locates the
                        // AppContext whose IPortalConfig supplies the login URL.
                        AppContext appContext = AppContext.Companion.from(request.getContext());
                        IPortalConfig portalConfig = appContext.getConfig(IPortalConfig.class);
                        String loginUrl = portalConfig.getLoginUrl();

                        builder.url(loginUrl)
                                .forResult()
                                .build()
                                .launch()
                                .subscribe(
                                        new Consumer<PortalResponse>() {
                                            @Override
                                            public void accept(PortalResponse t) {
                                                handleResponse(t);
                                            }

                                            public void handleResponse(PortalResponse response) {
                                                // Both checks are needed. For example, a SUCCESS
                                                // response with result code Activity.RESULT_CANCELED
                                                // (0) still terminates, since only RESULT_OK counts
                                                // as a completed login.
                                                if (response.getStatus() == PortalResponse.Status.SUCCESS && response.getResultCode() == Activity.RESULT_OK) {
                                                    chain.proceed(request);
                                                } else {
                                                    chain.terminate(PortalResponse.builder(PortalResponse.Status.INTERCEPT).build());
                                                }
                                            }
                                        },
                                        new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable e) {
                                                handleError(e);
                                            }

                                            public void handleError(Throwable e) {
                                                // Logs the throwable, then terminates the chain as
                                                // for a failed login, so the request does not wait
                                                // indefinitely.
                                                AppLogger.INSTANCE.info(TAG, "[intercept] ", e);
                                                chain.terminate(PortalResponse.builder(PortalResponse.Status.INTERCEPT).build());
                                            }
                                        }
                                );
                    }
                }
        );
    }

    @Override
    public String name() {
        return "login";
    }

}

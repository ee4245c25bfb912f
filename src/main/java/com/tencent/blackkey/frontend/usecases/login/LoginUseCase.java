package com.tencent.blackkey.frontend.usecases.login;

import android.app.Activity;
import android.content.Context;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.frontend.adapters.portal.IPortalConfig;
import com.tencent.portal.Portal;
import com.tencent.portal.PortalResponse;

import io.reactivex.Single;

/**
 * Asks for a signed-in user (written from its callers: the login interceptor and the login-expired
 * dialog): a user already signed in answers at once unless force; otherwise the login page opens and its
 * result answers: the signed-in user, or an error when the page closes without a login.
 */
public final class LoginUseCase extends SingleUseCase<LoginUseCase.Request, LoginUseCase.Response> {
    @Override
    protected Single<Response> execute(Request request) {
        LoginManager manager = AppContext.Companion.getInstance().getManager(LoginManager.class);
        User user = manager.getUser();
        if (user != null && !request.getForce()) {
            return Single.just(new Response(user));
        }
        String loginUrl = AppContext.Companion.from(request.getContext()).getConfig(IPortalConfig.class).getLoginUrl();
        // A page's result needs an activity to wait on: asked from the app's context (the use-case login
        // interceptor), the top activity opens the login page.
        Context context = request.getContext() instanceof Activity ? request.getContext()
                : AppContext.Companion.getInstance().getTopActivityOwner().getActivity();
        return Portal.from(context != null ? context : request.getContext()).url(loginUrl).forResult().build().launch().firstOrError().map(response -> {
            if (response.getStatus() != PortalResponse.Status.SUCCESS || response.getResultCode() != Activity.RESULT_OK || manager.getUser() == null) {
                throw new IllegalStateException("login not done: " + response.getStatus());
            }
            return new Response(manager.getUser());
        });
    }

    public static final class Request implements RequestValue {
        private final Context context;
        private final boolean force;

        public Request(Context context, boolean force) {
            this.context = context;
            this.force = force;
        }

        // Kotlin's default-argument form: bit 2 leaves force at false.
        public Request(Context context, boolean force, int mask, Object marker) {
            this(context, (mask & 2) == 0 && force);
        }

        public Context getContext() {
            return context;
        }

        public boolean getForce() {
            return force;
        }
    }

    public static final class Response implements ResponseValue {
        private final User user;

        public Response(User user) {
            this.user = user;
        }

        public User getUser() {
            return user;
        }
    }
}

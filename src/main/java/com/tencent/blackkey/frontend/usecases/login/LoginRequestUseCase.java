package com.tencent.blackkey.frontend.usecases.login;

import android.app.Activity;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.persistence.LoginType;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;

import io.reactivex.Single;

/** Signs in with the given account type from the login page (written from LoginActivity, its caller). */
public final class LoginRequestUseCase extends SingleUseCase<LoginRequestUseCase.Request, LoginRequestUseCase.Response> {
    @Override
    protected Single<Response> execute(Request request) {
        return AppContext.Companion.getInstance().getManager(LoginManager.class)
                .login(request.getActivity(), request.getType()).map(Response::new);
    }

    public static final class Request implements RequestValue {
        private final Activity activity;
        private final LoginType type;

        public Request(Activity activity, LoginType type) {
            this.activity = activity;
            this.type = type;
        }

        public Activity getActivity() {
            return activity;
        }

        public LoginType getType() {
            return type;
        }
    }

    public static final class Response implements ResponseValue {
        private final LoginManager.LoginResult result;

        public Response(LoginManager.LoginResult result) {
            this.result = result;
        }

        public LoginManager.LoginResult getResult() {
            return result;
        }
    }
}

package com.tencent.blackkey.backend.frameworks.login.adapter.usecase;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LoginInterceptorTest {
    /** A use case that needs a logged-in user but no VIP. */
    static class LoginOnlyUseCase extends SingleUseCase<RequestValue, ResponseValue> implements IRequireUserLoginState {
        @Override
        public boolean getRequireLogin() {
            return true;
        }

        @Override
        public boolean getRequireVip() {
            return false;
        }

        @Override
        protected Single<ResponseValue> execute(RequestValue requestValues) {
            return Single.never();
        }
    }

    @Test
    public void aLoginOnlyUseCaseIsStoppedWhileNoUserIsLoggedIn() {
        new LoginInterceptor().intercept(AppContext.Companion.getInstance().getUseCaseHandler(), new LoginOnlyUseCase())
                .test()
                .assertError(LoginInterceptException.class);
    }
}

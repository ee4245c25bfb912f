package com.tencent.blackkey.frontend.usecases.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.persistence.LoginType;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LoginRequestUseCaseTest {
    @Test
    public void aLoginTheSdkDoesNotCompleteAnswersCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginRequestUseCase.Response response = AppContext.Companion.getInstance().getUseCaseHandler()
                .execute(new LoginRequestUseCase(), new LoginRequestUseCase.Request(activity, LoginType.QQ)).blockingGet();
        assertEquals(3, response.getResult().getStatus());
        assertFalse(AppContext.Companion.getInstance().getManager(LoginManager.class).isLoggedIn());
    }
}

package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertTrue;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.login.LoginActivity;
import com.tencent.qqmusiccall.frontend.usecase.profile.UserFavorActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start, signed out: the user tab's 我的收藏 opens the login page; signed in there, the page goes on to the
 * favourites (a rules="login" route: the router's login interceptor lets the signed-in user through).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FavorAfterLoginStartTest extends HomeStart {
    @Test
    public void favouritesOpenAfterSigningIn() throws Exception {
        startHome();
        try {
            top().findViewById(R.id.main_tab_user).performClick();
            settle();
            tap("我的收藏");
            assertTrue(top() instanceof LoginActivity);
            Tencent.setLoginUser("OPENID-1002", "token");
            top().findViewById(R.id.checkboxForAgree).performClick();
            top().findViewById(R.id.qq_login).performClick();
            settle();
            assertTrue("login page closed", screens.get(screens.size() - 2).isFinishing());
            assertTrue(top() instanceof UserFavorActivity);
        } finally {
            Tencent.setLoginUser(null, null);
            server.stop();
        }
    }
}

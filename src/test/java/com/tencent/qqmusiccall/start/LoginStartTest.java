package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.login.LoginActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start: the user tab's 立即登录 opens the login page; QQ with the terms unticked is refused, a login the
 * QQ stand-in cancels leaves the page signed out; with a user set, the server's login stores the user, the page closes
 * and the user tab shows the name; the settings' 退出登录 clears it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginStartTest extends HomeStart {
    @Test
    public void loginIsRefusedUntickedCancelledWithoutAUserAndShownUntilLogout() throws Exception {
        startHome();
        try {
            LoginManager login = AppContext.Companion.getInstance().getManager(LoginManager.class);
            top().findViewById(R.id.main_tab_user).performClick();
            settle();
            tap("立即登录");
            assertTrue(top() instanceof LoginActivity);
            top().findViewById(R.id.qq_login).performClick();
            settle();
            assertFalse("refused unticked", server.calls().contains("call.login.LoginSvr.Login"));
            top().findViewById(R.id.checkboxForAgree).performClick();
            top().findViewById(R.id.qq_login).performClick();
            settle();
            assertNull("cancelled", login.getUser());
            assertFalse(top().isFinishing());
            Tencent.setLoginUser("OPENID-1001", "token");
            top().findViewById(R.id.qq_login).performClick();
            settle();
            assertTrue("page closed", top().isFinishing());
            screens.remove(top());
            assertEquals("1001", login.getUin());
            assertNotNull("name shown", find(top().getWindow().getDecorView(), "Alice"));
            tap("设置");
            tap("退出登录");
            assertNull(login.getUser());
            screens.remove(top());
            assertNotNull("signed out", find(top().getWindow().getDecorView(), "立即登录"));
        } finally {
            Tencent.setLoginUser(null, null);
            server.stop();
        }
    }
}

package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tencent.qqmusiccall.ApplicationActivity;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.login.LoginActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start, signed out: a home row's favourite button (UserFavorOps, whose login interceptor asks for a VIP user)
 * opens the login page and sends nothing; signed in there as the VIP user (Carol), the page closes and the ring is
 * favoured (its count goes up).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RowFavorLoginStartTest extends ProfileStart {
    @Test
    public void aSignedOutRowFavouriteSignsInFirstThenAVipUserFavours() throws Exception {
        startHome();
        try {
            TextView favours = (TextView) find(top().getWindow().getDecorView(), "1");
            tapOn(favours);
            assertTrue(top() instanceof LoginActivity);
            assertFalse(server.calls().contains("call.user.UserSvr.AddFavor"));
            Tencent.setLoginUser("OPENID-1003", "token");
            top().findViewById(R.id.checkboxForAgree).performClick();
            top().findViewById(R.id.qq_login).performClick();
            settle();
            assertTrue("login page closed", top() instanceof ApplicationActivity);
            assertTrue(server.calls().contains("call.user.UserSvr.AddFavor"));
            assertEquals("favoured", "2", favours.getText().toString());
        } finally {
            Tencent.setLoginUser(null, null);
            server.stop();
        }
    }
}

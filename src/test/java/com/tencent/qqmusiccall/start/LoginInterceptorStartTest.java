package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.portal.Portal;
import com.tencent.portal.PortalResponse;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.login.LoginActivity;
import com.tencent.qqmusiccall.frontend.usecase.profile.UserFavorActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The router's login interceptor, for a link to a rules="login" route opened signed out (nothing in the app opens one
 * unchecked: its own entries sign in first): the login page comes instead; signed in there, the request goes on to
 * the route with the login page's extras, from that page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginInterceptorStartTest extends HomeStart {
    @Test
    public void aSignedOutLinkToALoginRouteGoesOnAfterSigningIn() throws Exception {
        startHome();
        try {
            List<PortalResponse> responses = new ArrayList<>();
            Portal.from(top()).url("portal://call/userFavor").launch().subscribe(responses::add);
            settle();
            assertTrue(top() instanceof LoginActivity);
            assertTrue("held", responses.isEmpty());
            Tencent.setLoginUser("OPENID-1002", "token");
            top().findViewById(R.id.checkboxForAgree).performClick();
            top().findViewById(R.id.qq_login).performClick();
            settle();
            assertTrue(top() instanceof UserFavorActivity);
            assertEquals(PortalResponse.Status.SUCCESS, responses.get(0).getStatus());
        } finally {
            Tencent.setLoginUser(null, null);
            server.stop();
        }
    }
}

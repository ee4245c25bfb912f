package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start, signed in: the licence page's script calls the JS bridge's user plugin (deleteAccount); the user
 * confirms, the signed-in user's request reaches the server and the page's callback gets code 0.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BridgeUserPluginStartTest extends ProfileStart {
    @Test
    public void deleteAccountAnswersForTheSignedInUser() throws Exception {
        startUserTab();
        try {
            tap("立即登录");
            com.tencent.tauth.Tencent.setLoginUser("OPENID-1002", "token");
            top().findViewById(R.id.checkboxForAgree).performClick();
            top().findViewById(R.id.qq_login).performClick();
            settle();
            tap("设置");
            tap("关于");
            tap("许可协议");
            WebView page = top().findViewById(R.id.webview);
            page.getWebViewClient().shouldOverrideUrlLoading(page, "blackkey://qq.com/user/deleteAccount#9");
            settle();
            assertFalse("asked first", server.calls().contains("call.login.LoginSvr.DeleteAccount"));
            tap("确定");
            assertTrue(server.calls().contains("call.login.LoginSvr.DeleteAccount"));
            String callback = shadowOf(page).getLastLoadedUrl();
            assertTrue(callback, callback.contains("execGlobalCallback).apply(window, [\"9\", {\"code\":0"));
        } finally {
            com.tencent.tauth.Tencent.setLoginUser(null, null);
            server.stop();
        }
    }
}

package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.qqmusiccall.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/**
 * The first start's privacy dialog refused (退出应用): the app asks again whether to quit; 取消 brings the dialog back,
 * 确定 closes the app without opening home and without the consent kept.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrivacyRefusedStartTest extends HomeStart {
    @Test
    public void refusingThePrivacyDialogQuitsTheApp() throws Exception {
        server = StandInServer.start();
        try {
            screens.add(Robolectric.buildActivity(SplashActivity.class).setup().get());
            settle();
            tap("退出应用");
            assertNotNull(find(windows().get(windows().size() - 1), "确定不同意协议并退出应用？"));
            tap("取消");
            assertNotNull("asked again", find(windows().get(windows().size() - 1), "隐私保护指引"));
            tap("退出应用");
            tap("确定");
            assertTrue(top().isFinishing());
            assertEquals("no home", 1, screens.size());
            assertFalse(top().getSharedPreferences("legal_affairs", 0).getBoolean("privacy_dialog_popped", false));
        } finally {
            server.stop();
        }
    }
}

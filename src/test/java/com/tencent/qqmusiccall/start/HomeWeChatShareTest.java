package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.tencent.mm.WeChatApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * From the start, on a phone with WeChat: a home row's share to WeChat Moments sends WeChat the ring's page with its
 * name, singer and cover (the thumbnail, the cover loaded at its own size and scaled by the share); WeChat's answer
 * ends the share as done (the sheet's toast).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeWeChatShareTest extends HomeStart {
    @Test
    public void aRowsShareToMomentsReachesWeChatWithTheRing() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        startHome();
        try {
            tap("分享");
            View moments = HomeShareTest.withIcon(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.drawable.ic_wx_moment_35dp_black);
            while (!moments.isClickable()) {
                moments = (View) moments.getParent();
            }
            moments.performClick();
            // WeChat is another app: its screen is not built here, its answer comes back to the app's WXEntryActivity.
            Intent toWeChat = null;
            for (int i = 0; i < 250 && toWeChat == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
                toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertNotNull("sent to WeChat", toWeChat);
            assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
            SendMessageToWX.Req sent = new SendMessageToWX.Req(toWeChat.getExtras());
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
            assertEquals("Morning Bell", sent.message.title);
            assertEquals("Studio A", sent.message.description);
            assertTrue(((WXWebpageObject) sent.message.mediaObject).webpageUrl.startsWith("https://share.example/m/ring/song/?songid=101&"));
            assertTrue("the cover as thumbnail", sent.message.thumbData.length > 0);
            int toasts = ShadowToast.shownToastCount();
            screens.add(Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.answer(toWeChat)).setup().get());
            settle();
            assertEquals("done", toasts + 1, ShadowToast.shownToastCount());
        } finally {
            server.stop();
        }
    }
}

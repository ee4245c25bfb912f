package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qqmusiccall.R;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start: a home row's share opens the share sheet; its QQ and QZone targets hand the ring's data to the QQ
 * SDK: its name, singer, share page and its cover (loaded from the ring's coverImage, saved as the share's picture).
 * Without WeChat on the phone, its targets end in the error dialog.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeShareTest extends HomeStart {
    @Test
    public void aRowsShareReachesQqAndQzoneWithTheRingAndWeChatWantsItsApp() throws Exception {
        startHome();
        try {
            tap("分享");
            Bundle sent = shareToQq(this, R.drawable.ic_qq_35dp_black);
            // The manifest's QQ app id, read as a String.
            assertEquals("100000000", com.tencent.blackkey.platform.AppContext.Companion.getInstance()
                    .getManager(com.tencent.blackkey.backend.adapters.SnsApiManager.class).getQqApi().getAppId());
            assertEquals("Morning Bell", sent.getString("title"));
            assertEquals("Studio A", sent.getString("summary"));
            assertEquals("https://share.example/m/ring/song/?songid=101&songtype=112&channelId=" + com.tencent.blackkey.platform.AppContext.Companion.getInstance().getEnv().getChannel() + "&source=qq", sent.getString("targetUrl"));
            assertTrue(sent.getString("imageUrl").endsWith(".jpg"));
            // QZone takes the picture as a list.
            tap("分享");
            sent = shareToQq(this, R.drawable.ic_qzone_35dp_black);
            assertEquals("Morning Bell", sent.getString("title"));
            assertEquals(1, sent.getStringArrayList("imageUrl").size());
            // No WeChat on this phone: the share to WeChat ends in the sheet's error dialog.
            tap("分享");
            View weChat = withIcon(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.drawable.ic_wx_35dp_black);
            while (!weChat.isClickable()) {
                weChat = (View) weChat.getParent();
            }
            weChat.performClick();
            settle();
            assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先安装微信客户端"));
        } finally {
            server.stop();
        }
    }

    /** Taps the share sheet's target of this icon; the share the QQ SDK got. */
    static Bundle shareToQq(HomeStart start, int icon) throws Exception {
        View target = withIcon(ShadowDialog.getLatestDialog().getWindow().getDecorView(), icon);
        assertNotNull("the sheet offers it", target);
        while (!target.isClickable()) {
            target = (View) target.getParent();
        }
        Bundle before = Tencent.getLastShare();
        target.performClick();
        for (int i = 0; i < 5 && Tencent.getLastShare() == before; i++) {
            start.settle();
        }
        assertTrue("shared", Tencent.getLastShare() != before);
        return Tencent.getLastShare();
    }

    static View withIcon(View view, int icon) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == icon) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withIcon(((ViewGroup) view).getChildAt(i), icon);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

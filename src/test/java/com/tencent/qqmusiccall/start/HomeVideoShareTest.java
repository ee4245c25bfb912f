package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.tencent.blackkey.frontend.widget.InfiniteViewPager;
import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start: a video ring's share in the video pager opens the share sheet; its QQ target hands the QQ SDK the
 * video's title, its fixed summary, its video page and its cover.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeVideoShareTest extends HomeStart {
    @Test
    public void aVideoRingsShareReachesQqWithTheVideo() throws Exception {
        startHome();
        try {
            tap("Video");
            tap("Ocean Loop");
            View page = ((InfiniteViewPager) top().findViewById(R.id.jukeboxItemPager)).getViews().get(1);
            page.findViewById(R.id.shareButton).performClick();
            settle();
            Bundle sent = HomeShareTest.shareToQq(this, R.drawable.ic_qq_35dp_black);
            assertEquals("视频铃声： Ocean Loop", sent.getString("title"));
            assertEquals("来电瞬间  乐动不止", sent.getString("summary"));
            assertTrue(sent.getString("targetUrl").startsWith("https://share.example/m/ring/video/?songid=301&"));
            assertTrue(sent.getString("imageUrl").endsWith(".jpg"));
        } finally {
            server.stop();
        }
    }
}

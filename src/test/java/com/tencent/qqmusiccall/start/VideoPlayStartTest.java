package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.blackkey.backend.frameworks.streaming.video.QQMusicVideoPlayer;
import com.tencent.blackkey.frontend.widget.InfiniteViewPager;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.video.VideoRingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start: the Video tab, a video row, the pager plays that ring's video (its url from the server, the
 * file opened); a swipe up shows the next video and plays it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoPlayStartTest extends HomeStart {
    @Test
    public void thePagerPlaysTheServersVideosInTurn() throws Exception {
        startHome();
        try {
            tap("Video");
            tap("Ocean Loop");
            assertTrue(top() instanceof VideoRingActivity);
            assertPlaying("Ocean Loop", "105");
            swipeUp(top().findViewById(R.id.jukeboxItemPager));
            settle();
            assertPlaying("City Lights", "106");
            assertTrue(server.calls().contains("call.video.VideoSvr.GetVideoUrl"));
        } finally {
            server.stop();
        }
    }

    /** The pager's focused page (its middle one) is on screen, shows this ring and its video plays that media. */
    private void assertPlaying(String title, String mediaId) throws Exception {
        View page = ((InfiniteViewPager) top().findViewById(R.id.jukeboxItemPager)).getViews().get(1);
        assertTrue("on screen", page.getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals(title, ((android.widget.TextView) page.findViewById(R.id.title)).getText().toString());
        QQMusicVideoPlayer player = playerOf(page.findViewById(R.id.videoView));
        assertEquals(mediaId, player.getCurrentUri().getQueryParameter("mediaId"));
        assertEquals(1, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());
    }
}

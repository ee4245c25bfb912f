package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.blackkey.backend.frameworks.streaming.video.QQMusicVideoPlayer;
import com.tencent.blackkey.frontend.widget.InfiniteViewPager;
import com.tencent.blackkey.frontend.widget.VideoView;
import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.net.ServerSocket;

import standin.server.StandInModules;
import standin.server.StandInVideo;

/**
 * From the start: a video ring whose video can't be had (its address answers nothing) fails as the player reports
 * it: the player back to idle, and the video view keeps the player's error for its play report.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoErrorStartTest extends HomeStart {
    @Test
    public void aVideoThatFailsToLoadEndsInThePlayersError() throws Exception {
        startHome();
        try {
            int closed;
            try (ServerSocket socket = new ServerSocket(0)) {
                closed = socket.getLocalPort();
            }
            server.handle(StandInModules.VIDEO, "GetVideoUrl", (param, comm) -> StandInVideo.urls("http://127.0.0.1:" + closed + "/v.mp4"));
            tap("Video");
            tap("Ocean Loop");
            android.view.View page = ((InfiniteViewPager) top().findViewById(R.id.jukeboxItemPager)).getViews().get(1);
            QQMusicVideoPlayer player = playerOf(page.findViewById(R.id.videoView));
            assertEquals("105", player.getCurrentUri().getQueryParameter("mediaId"));
            assertEquals(0, player.getPlaybackState());
            java.lang.reflect.Field error = VideoView.class.getDeclaredField("playError");
            error.setAccessible(true);
            assertTrue(((Throwable) error.get(page.findViewById(R.id.videoView))).getCause().getMessage().contains("player error: 1 - -1004"));
        } finally {
            server.stop();
        }
    }
}

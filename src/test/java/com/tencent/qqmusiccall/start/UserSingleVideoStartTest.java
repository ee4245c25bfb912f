package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.streaming.video.QQMusicVideoPlayer;
import com.tencent.portal.Portal;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.profile.UserSingleVideoPlayerActivity;
import com.tencent.qqmusiccall.frontend.usecase.video.ringdetail.VideoRingDetailViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start: the route a favourite video ring opens (portal://call/singleVideoRingPlayer, as the favourites'
 * list and the web pages open it) shows the single player on that ring, playing its video from the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserSingleVideoStartTest extends HomeStart {
    @Test
    public void aFavouritesRouteOpensTheSinglePlayerOnItsRing() throws Exception {
        startHome();
        try {
            Bundle extras = new Bundle();
            extras.putParcelable("ARG_RING_DETAIL", new VideoRingDetailViewModel.RingDetail(302, 106, "City Lights", 0, 0, 0, true, ""));
            Portal.from(top()).url("portal://call/singleVideoRingPlayer").putExtras(extras).go();
            settle();
            assertTrue(top() instanceof UserSingleVideoPlayerActivity);
            assertEquals("City Lights", ((android.widget.TextView) top().findViewById(R.id.title)).getText().toString());
            QQMusicVideoPlayer player = playerOf(top().findViewById(R.id.videoView));
            assertEquals("106", player.getCurrentUri().getQueryParameter("mediaId"));
            assertEquals(1, player.getPlaybackState());
            assertTrue(player.getPlayWhenReady());
        } finally {
            server.stop();
        }
    }
}

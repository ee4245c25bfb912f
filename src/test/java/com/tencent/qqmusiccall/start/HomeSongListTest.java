package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.frontend.usecase.songlist.SongListDetailActivity;
import com.tencent.qqmusiccall.frontend.usecase.songlist.SongListHomeActivity;

import dordara.paradox.data.entity.PlayMediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * From the start: the home list's song-list entrance opens the song lists home; a list opens its detail with its
 * rings, and play all plays them from the first.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeSongListTest extends HomeStart {
    @Test
    public void theEntranceOpensTheSongListsAndAListsDetailPlaysAll() throws Exception {
        startHome();
        try {
            tap("Song lists");
            assertTrue(top() instanceof SongListHomeActivity);
            assertNotNull(find(top().getWindow().getDecorView(), "Calm"));
            tap("Wake Up");
            assertTrue(top() instanceof SongListDetailActivity);
            assertNotNull(find(top().getWindow().getDecorView(), "Morning Bell"));
            tap("播放全部");
            IAudioMediaPlayManager player = AppContext.Companion.get().getRemoteManager(IAudioMediaPlayManager.class).blockingGet();
            assertTrue("playing", player.isPlayingState());
            List<String> ids = new ArrayList<>();
            for (Object media : player.getPlayList()) {
                ids.add(((PlayMediaInfo) media).getUri().getQueryParameter("id"));
            }
            assertEquals(Arrays.asList("101", "102", "106"), ids);
        } finally {
            server.stop();
        }
    }
}

package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start, signed in as a user without VIP (the stand-in's users have none): a song list's favourite button (its
 * detail's header) favours it (UserFavorOps asks for a signed-in user, not VIP).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SongListFavoriteStartTest extends HomeStart {
    @Test
    public void aSignedInUserFavoursASongList() throws Exception {
        startHome();
        try {
            signInAsBob();
            tap("Song lists");
            tap("Wake Up");
            View favor = ((android.view.ViewGroup) find(top().getWindow().getDecorView(), "播放全部").getParent().getParent()).getChildAt(1);
            favor.performClick();
            settle();
            assertTrue(server.calls().contains("call.songlist.SongListSvr.GetSongListDetail"));
            assertTrue(server.calls().contains("call.user.UserSvr.AddFavor"));
        } finally {
            Tencent.setLoginUser(null, null);
            server.stop();
        }
    }
}

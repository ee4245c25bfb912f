package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start, signed in as a user without VIP (Bob): a song list's favourite button (its
 * detail's header) is refused as the code refuses it (UserFavorOps requires VIP): nothing reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SongListFavoriteStartTest extends HomeStart {
    @Test
    public void favouringASongListNeedsVip() throws Exception {
        startHome();
        try {
            signInAsBob();
            tap("Song lists");
            tap("Wake Up");
            View favor = ((android.view.ViewGroup) find(top().getWindow().getDecorView(), "播放全部").getParent().getParent()).getChildAt(1);
            favor.performClick();
            settle();
            assertTrue(server.calls().contains("call.songlist.SongListSvr.GetSongListDetail"));
            assertFalse(server.calls().contains("call.user.UserSvr.AddFavor"));
        } finally {
            Tencent.setLoginUser(null, null);
            server.stop();
        }
    }
}

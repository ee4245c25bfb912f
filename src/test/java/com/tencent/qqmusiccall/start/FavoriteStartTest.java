package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.profile.UserFavorActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start, signed in as the VIP user (Carol, no favourites; the row's UserFavorOps requires VIP): a home row's
 * favourite button adds it, 我的收藏 lists it, and its row's 收藏 button there takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FavoriteStartTest extends HomeStart {
    @Test
    public void aRingFavouritedFromHomeIsListedAndDeleted() throws Exception {
        startHome();
        try {
            signInAs("OPENID-1003");
            tap("1");
            assertTrue(server.calls().contains("call.user.UserSvr.AddFavor"));
            top().findViewById(R.id.main_tab_user).performClick();
            settle();
            tap("我的收藏");
            assertTrue(top() instanceof UserFavorActivity);
            assertNotNull("listed", find(top().getWindow().getDecorView(), "Morning Bell"));
            tap("收藏");
            assertTrue(server.calls().contains("call.user.UserSvr.DelFavor"));
            assertNull("deleted", find(top().getWindow().getDecorView(), "Morning Bell"));
        } finally {
            Tencent.setLoginUser(null, null);
            server.stop();
        }
    }
}

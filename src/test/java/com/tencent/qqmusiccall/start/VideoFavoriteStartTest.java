package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.blackkey.frontend.widget.InfiniteViewPager;
import com.tencent.qqmusiccall.R;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start, signed in: a video ring favourited in the pager is listed on the favourites page's video tab, and
 * its more sheet's 取消收藏 takes it off.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoFavoriteStartTest extends HomeStart {
    @Test
    public void aVideoRingFavouritedInThePagerIsListedInFavouritesAndDeleted() throws Exception {
        startHome();
        try {
            signInAsBob();
            tap("Video");
            tap("Ocean Loop");
            View page = ((InfiniteViewPager) top().findViewById(R.id.jukeboxItemPager)).getViews().get(1);
            page.findViewById(R.id.favButton).performClick();
            settle();
            assertTrue(server.calls().contains("call.user.UserSvr.AddFavor"));
            top().onBackPressed();
            settle();
            screens.remove(top());
            top().findViewById(R.id.main_tab_user).performClick();
            settle();
            tap("我的收藏");
            tap("视频铃声");
            assertEquals(1, ((androidx.viewpager.widget.ViewPager) top().findViewById(R.id.viewPager)).getCurrentItem());
            View cell = find(top().getWindow().getDecorView(), "Ocean Loop");
            assertNotNull("listed", cell);
            // Its more sheet (a long press) takes it off the list.
            while (!cell.isLongClickable()) {
                cell = (View) cell.getParent();
            }
            cell.performLongClick();
            settle();
            tap("取消收藏");
            assertTrue(server.calls().contains("call.user.UserSvr.DelFavor"));
            assertNull("deleted", find(top().getWindow().getDecorView(), "Ocean Loop"));
        } finally {
            Tencent.setLoginUser(null, null);
            server.stop();
        }
    }
}

package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;

import android.media.RingtoneManager;
import android.view.View;

import com.tencent.blackkey.frontend.widget.InfiniteViewPager;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * From the start, signed in as Alice (whose favourites hold Morning Bell) with a video ring favourited in the pager:
 * on 我的收藏, the ring's 设铃声 makes it the phone's ringtone, and the video's more sheet (a long press) sets it as the
 * video ringtone for everyone.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FavoriteSetStartTest extends ProfileStart {
    @Test
    public void favouritesAreSetAsRingtonesFromTheFavouritesPage() throws Exception {
        // Allowed, as a video ringtone asks: drawing over other apps and reading notifications (VideoRingCallStartTest).
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.tencent.qqmusiccall.backend.framework.phonecall.impl.AboveAPI21NotifyMonitorService");
        startUserTab();
        try {
            tap("立即登录");
            Tencent.setLoginUser("OPENID-1001", "token");
            top().findViewById(R.id.checkboxForAgree).performClick();
            top().findViewById(R.id.qq_login).performClick();
            settle();
            top().findViewById(R.id.main_tab_home).performClick();
            settle();
            tap("Video");
            tap("Ocean Loop");
            ((InfiniteViewPager) top().findViewById(R.id.jukeboxItemPager)).getViews().get(1).findViewById(R.id.favButton).performClick();
            back();
            top().findViewById(R.id.main_tab_user).performClick();
            settle();
            tap("我的收藏");
            tap("设铃声");
            tap("设为来电铃声");
            try (android.database.Cursor row = app.getContentResolver().query(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE), new String[]{"title"}, null, null, null)) {
                row.moveToFirst();
                assertEquals("Morning Bell", row.getString(row.getColumnIndex("title")));
            }
            tap("视频铃声");
            View cell = find(top().getWindow().getDecorView(), "Ocean Loop");
            while (!cell.isLongClickable()) {
                cell = (View) cell.getParent();
            }
            cell.performLongClick();
            settle();
            tap("设置视频铃声");
            tap("所有人");
            assertEquals("Ocean Loop", AppContext.Companion.getContext().getManager(CustomRingtoneManager.class).getVideoRingtone(0L).blockingGet().getValue().getTitle());
        } finally {
            Tencent.setLoginUser(null, null);
            server.stop();
        }
    }
}

package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.tencent.blackkey.backend.frameworks.streaming.video.QQMusicVideoPlayer;
import com.tencent.blackkey.frontend.widget.InfiniteViewPager;
import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;

/**
 * From the start: a video ring of the Video tab set as the video ringtone for everyone (its video saved), then an
 * incoming call (the phone-state broadcast) shows it over the call with the caller's number, playing that file;
 * hanging up takes it away.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoRingCallStartTest extends HomeStart {
    @Test
    public void aVideoSetAsRingtoneShowsOnAnIncomingCall() throws Exception {
        // A user who also allowed the special permissions a video ringtone asks: drawing over other apps and
        // reading notifications (for the call's answer and hang-up).
        ShadowSettings.setCanDrawOverlays(true);
        android.app.Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.tencent.qqmusiccall.backend.framework.phonecall.impl.AboveAPI21NotifyMonitorService");
        startHome();
        try {
            tap("Video");
            tap("Ocean Loop");
            // The focused page's (the pager's middle one) set button.
            ((InfiniteViewPager) top().findViewById(R.id.jukeboxItemPager)).getViews().get(1).findViewById(R.id.setRingtone).performClick();
            settle();
            tap("所有人");
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                    .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "10086"));
            settle();
            View overlay = null;
            for (View window : windows()) {
                overlay = find(window, "10086") != null ? window : overlay;
            }
            assertNotNull("the call's video ring shown", overlay);
            QQMusicVideoPlayer player = playerOf(overlay.findViewById(R.id.videoView));
            assertEquals("file", player.getCurrentUri().getScheme());
            assertTrue(new File(player.getCurrentUri().getPath()).length() > 0);
            assertTrue(player.getPlayWhenReady());
            // Hanging up from it ends the call (Telecom) and takes the video away.
            overlay.findViewById(R.id.rejectButton).performClick();
            settle();
            assertFalse(windows().contains(overlay));
        } finally {
            server.stop();
        }
    }
}

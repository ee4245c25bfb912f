package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

/**
 * From the start: a ringtone played from the home list shows in the minibar (with its progress) and in the media
 * notification (title, singer); the notification's play/pause action pauses it and the minibar's tap plays it again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlaybackStartTest extends HomeStart {
    @Test
    public void aPlayingRingtoneShowsInTheMinibarAndTheNotificationWhichPauseAndPlayIt() throws Exception {
        startHome();
        try {
            tap("Morning Bell");
            IAudioMediaPlayManager player = AppContext.Companion.get().getRemoteManager(IAudioMediaPlayManager.class).blockingGet();
            View minibar = top().findViewById(R.id.vinyl);
            assertTrue("minibar shown", minibar.isShown());
            ProgressBar progress = minibar.findViewById(R.id.play_progress);
            assertEquals(28000, progress.getMax());
            assertTrue("progress moves", progress.getProgress() > 0);
            NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            Notification playing = Shadows.shadowOf(notifications).getAllNotifications().get(0);
            assertEquals("Morning Bell", playing.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Studio A", playing.extras.getString(Notification.EXTRA_TEXT));

            playing.actions[0].actionIntent.send();
            settle();
            assertFalse("paused from the notification", player.isPlayingState());
            minibar.performClick();
            settle();
            assertTrue("played again from the minibar", player.isPlayingState());
        } finally {
            server.stop();
        }
    }
}

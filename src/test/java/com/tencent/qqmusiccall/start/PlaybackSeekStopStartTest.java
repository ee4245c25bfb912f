package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.session.MediaSession;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController;
import com.tencent.blackkey.backend.frameworks.media.event.MediaPlayState;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start: a ringtone played from the home list is seeked from the system's media controls and stopped by a
 * headset's stop key, both through the app's media session; the minibar follows and plays it again, and the current
 * ringtone's page stops it. Robolectric has no media session service: the test plays its part, calling the session's
 * callback binder as the system does for a controller.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlaybackSeekStopStartTest extends HomeStart {
    @Test
    public void theSystemsMediaControlsSeekAndAStopKeyStopsThePlayingRingtone() throws Exception {
        startHome();
        try {
            tap("Morning Bell");
            IAudioMediaPlayManager player = AppContext.Companion.get().getRemoteManager(IAudioMediaPlayManager.class).blockingGet();
            assertTrue("playing", player.isPlayingState());
            ProgressBar progress = top().findViewById(R.id.vinyl).findViewById(R.id.play_progress);

            Object session = sessionBinder();
            call(session, "onSeekTo", "com.android.systemui", 1, 1000, 20000L);
            settle();
            assertTrue("seeked: " + player.getCurrentProgress(), player.getCurrentProgress() >= 20000);
            assertTrue("minibar follows: " + progress.getProgress(), progress.getProgress() >= 20000);

            Intent stopKey = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
            call(session, "onMediaButton", "com.android.bluetooth", 1, 1000, stopKey, 0, null);
            settle();
            assertFalse("stopped", player.isPlayingState());
            assertEquals("idle, not paused", MediaPlayState.idle, player.getEventDispatcher().getCurrentPlayState().blockingFirst().getPlayState());

            // The minibar plays the stopped ring again; the current ringtone's page stops what plays as it opens.
            top().findViewById(R.id.vinyl).performClick();
            settle();
            assertTrue("played again", player.isPlayingState());
            top().findViewById(R.id.main_tab_user).performClick();
            settle();
            tap("正在使用");
            tap("来电铃声");
            assertEquals(MediaPlayState.idle, player.getEventDispatcher().getCurrentPlayState().blockingFirst().getPlayState());
        } finally {
            server.stop();
        }
    }

    private static void call(Object binder, String name, Object... args) throws Exception {
        for (java.lang.reflect.Method method : binder.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                method.invoke(binder, args);
            }
        }
    }

    /** The app's media session's callback binder: what the system's media session service calls. */
    private static Object sessionBinder() throws Exception {
        MediaSession session = (MediaSession) AppContext.Companion.get().getManager(MediaSessionController.class).getMediaSession().getMediaSession();
        java.lang.reflect.Field stub = MediaSession.class.getDeclaredField("mCbStub");
        stub.setAccessible(true);
        return stub.get(session);
    }
}

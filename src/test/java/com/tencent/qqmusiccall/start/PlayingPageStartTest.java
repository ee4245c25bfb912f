package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.event.MediaPlayState;
import com.tencent.blackkey.platform.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start: what plays follows the page it was played from (PlaybackManager): the home screen left (stopped)
 * pauses it, the home screen back (started) plays it on, the home screen closed (destroyed) stops the player. The
 * lifecycle steps are Android's, through its Instrumentation.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayingPageStartTest extends HomeStart {
    @Test
    public void aRingPausesWhenItsPageIsLeftAndStopsWhenItCloses() throws Exception {
        startHome();
        try {
            tap("Morning Bell");
            IAudioMediaPlayManager player = AppContext.Companion.get().getRemoteManager(IAudioMediaPlayManager.class).blockingGet();
            assertTrue("playing", player.isPlayingState());
            Instrumentation android = InstrumentationRegistry.getInstrumentation();
            Activity home = top();

            android.callActivityOnPause(home);
            android.callActivityOnStop(home);
            settle();
            assertFalse("paused while the page is away", player.isPlayingState());

            android.callActivityOnRestart(home);
            android.callActivityOnStart(home);
            android.callActivityOnResume(home);
            settle();
            assertTrue("plays on", player.isPlayingState());

            home.finish();
            android.callActivityOnPause(home);
            android.callActivityOnStop(home);
            android.callActivityOnDestroy(home);
            settle();
            assertEquals(MediaPlayState.idle, player.getEventDispatcher().getCurrentPlayState().blockingFirst().getPlayState());
        } finally {
            server.stop();
        }
    }
}

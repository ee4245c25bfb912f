package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.platform.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** From the start: a tap on a home ringtone previews it (its url asked of the server, played); a second tap pauses. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomePreviewTest extends HomeStart {
    @Test
    public void tappingARingtonePlaysItsPreviewAndTappingAgainPauses() throws Exception {
        startHome();
        try {
            tap("Morning Bell");
            assertTrue(server.calls().contains("vkey.GetVkeyServer.CgiGetVkey"));
            IAudioMediaPlayManager player = AppContext.Companion.get().getRemoteManager(IAudioMediaPlayManager.class).blockingGet();
            assertTrue("playing", player.isPlayingState());
            tap("Morning Bell");
            assertFalse("paused", player.isPlayingState());
        } finally {
            server.stop();
        }
    }
}

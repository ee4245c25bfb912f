package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.media.RingtoneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** From the start: the server has no file for the ring (404): setting it ends in the code's error dialog, nothing set. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MissingRingFileTest extends HomeStart {
    @Test
    public void aRingWhoseFileIsMissingShowsTheSetErrorAndSetsNothing() throws Exception {
        startHome();
        try {
            server.withoutMedia("101");
            tap("设铃声");
            tap("设为来电铃声");
            settle();
            assertTrue(server.mediaRequests().contains("ringmid101.wav"));
            assertNull(RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_RINGTONE));
            assertNotNullText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置铃声失败");
        } finally {
            server.stop();
        }
    }

    private static void assertNotNullText(android.view.View root, String text) {
        org.junit.Assert.assertNotNull("shown: " + text, find(root, text));
    }
}

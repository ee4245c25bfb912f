package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** From the start: the home's Video tab lists the server's video ringtones. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeVideoListTest extends HomeStart {
    @Test
    public void theVideoTabListsTheVideoRingtones() throws Exception {
        startHome();
        try {
            tap("Video");
            assertTrue(server.calls().contains("call.video.VideoSvr.GetVideoList"));
            assertNotNull(find(top().getWindow().getDecorView(), "Ocean Loop"));
        } finally {
            server.stop();
        }
    }
}

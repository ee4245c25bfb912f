package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tencent.portal.Portal;
import com.tencent.qqmusiccommon.config.CgiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** From the start: the debug page (its portal address) shows the server host in use; its sheet switches to the test host. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DebugStartTest extends ProfileStart {
    @Test
    public void theDebugPageSwitchesTheHost() throws Exception {
        startUserTab();
        try {
            Portal.from(top()).url("portal://blackkey/debug").go();
            settle();
            tap("正式");
            tap("测试");
            assertEquals(1, CgiConfig.getHostType());
            assertNotNull(find(top().getWindow().getDecorView(), "测试"));
        } finally {
            server.stop();
        }
    }
}

package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.tencent.portal.Portal;
import com.tencent.qqmusiccall.backend.adapters.network.CallHttpDnsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start, the debug page's cells: 恢复系统电话 asks Android to make the system's dialer the default again, the
 * HttpDNS switch turns it off.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DebugCellsStartTest extends ProfileStart {
    @Test
    public void theDebugPageCellsDoTheirJobs() throws Exception {
        startUserTab();
        try {
            Portal.from(top()).url("portal://blackkey/debug").go();
            settle();
            tap("恢复系统电话");
            assertEquals("android.telecom.action.CHANGE_DEFAULT_DIALER", outside.get(outside.size() - 1).getAction());
            ViewGroup row = (ViewGroup) find(top().getWindow().getDecorView(), "启用 HttpDNS").getParent();
            ((CompoundButton) row.getChildAt(1)).performClick();
            settle();
            assertFalse(CallHttpDnsController.Companion.getEnabledHttpDnsSp());
        } finally {
            server.stop();
        }
    }
}

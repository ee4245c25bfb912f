package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.portal.Portal;
import com.tencent.qqmusiccall.frontend.usecase.debug.DebugActivity;
import com.tencent.qqmusiccall.frontend.usecase.hybrid.HybridViewDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start, the debug page's Hippy 入口 opens the hybrid dialog with the task center's entry. The entry comes
 * as a local bundle path with no page entry, which the hybrid view takes for no Hippy page: it reports the illegal
 * entry and the dialog closes, back to the debug page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HybridDialogStartTest extends HomeStart {
    @Test
    public void theHippyEntryOpensTheDialogWhichClosesOnItsEntry() throws Exception {
        startHome();
        try {
            Portal.from(top()).url("portal://blackkey/debug").go();
            settle();
            DebugActivity debug = (DebugActivity) top();
            tap("Hippy 入口");
            HybridViewDialogActivity dialog = (HybridViewDialogActivity) top();
            assertEquals("task", dialog.getIntent().getStringExtra("hippyEntry"));
            assertFalse(dialog.getEntry().supportHippy());
            assertNull("no engine view", dialog.getHybridView().getImpl());
            assertTrue("closed", dialog.isFinishing());
            assertFalse(debug.isFinishing());
        } finally {
            server.stop();
        }
    }
}

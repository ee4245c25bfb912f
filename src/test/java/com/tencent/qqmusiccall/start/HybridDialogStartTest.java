package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.portal.Portal;
import com.tencent.qqmusiccall.frontend.usecase.debug.DebugActivity;
import com.tencent.qqmusiccall.frontend.usecase.hybrid.HybridViewDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start, the debug page's Hippy 入口 opens the hybrid dialog with the task center's entry, in debug mode:
 * the hybrid view shows the engine's view.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HybridDialogStartTest extends HomeStart {
    @Test
    public void theHippyEntryOpensTheDialogWithTheEngineView() throws Exception {
        startHome();
        try {
            Portal.from(top()).url("portal://blackkey/debug").go();
            settle();
            DebugActivity debug = (DebugActivity) top();
            tap("Hippy 入口");
            HybridViewDialogActivity dialog = (HybridViewDialogActivity) top();
            assertEquals("task", dialog.getIntent().getStringExtra("hippyEntry"));
            assertTrue(dialog.getEntry().supportHippy());
            assertTrue(dialog.getEntry().getHippyDebug());
            assertNotNull("the engine's view", dialog.getHybridView().getImplView());
            assertFalse(dialog.isFinishing());
            assertFalse(debug.isFinishing());
        } finally {
            server.stop();
        }
    }
}

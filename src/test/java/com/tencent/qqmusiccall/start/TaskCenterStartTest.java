package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.qqmusic.gfe.hybridview.HybridView;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.hybrid.HybridViewActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start, signed in: the user tab's 任务中心 opens the full-screen hybrid page on the task entry, which shows
 * the engine's view.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TaskCenterStartTest extends HomeStart {
    @Test
    public void theTaskCentreOpensTheHybridPage() throws Exception {
        startHome();
        try {
            signInAsBob();
            top().findViewById(R.id.main_tab_user).performClick();
            settle();
            tap("任务中心");
            assertTrue(top() instanceof HybridViewActivity);
            assertFalse(top().isFinishing());
            HybridView hybrid = shown(HybridView.class);
            assertTrue(hybrid.getEntry().supportHippy());
            assertNotNull("the engine's view shown", hybrid.getImplView());
            assertTrue(hybrid.getImplView().isShown());
        } finally {
            Tencent.setLoginUser(null, null);
            server.stop();
        }
    }
}

package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** From the start: a tap on a home ringtone previews it (its url asked of the server, played); a second tap pauses; the row shows
 * its playing state. */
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
            // The playing row shows it: its panel opens, and closes when it stops.
            ExpandableLayout panel = panelOf("Morning Bell");
            assertTrue("row shows playing", panel.isExpanded());
            tap("Morning Bell");
            assertFalse("paused", player.isPlayingState());
            assertFalse("row shows stopped", panel.isExpanded());
        } finally {
            server.stop();
        }
    }

    // The panel of the home row that shows the text.
    private ExpandableLayout panelOf(String text) {
        View row = find(top().getWindow().getDecorView(), text);
        while (row.findViewById(R.id.panel_icon) == null) {
            row = (View) row.getParent();
        }
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            if (((ViewGroup) row).getChildAt(i) instanceof ExpandableLayout) {
                return (ExpandableLayout) ((ViewGroup) row).getChildAt(i);
            }
        }
        return null;
    }
}

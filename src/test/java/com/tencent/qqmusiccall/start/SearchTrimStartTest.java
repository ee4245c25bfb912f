package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.RingtoneTrimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From a search's results: a ring's 截取 opens the trim screen on the ring itself (a search result names no song it is
 * cut from), its file downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchTrimStartTest extends HomeStart {
    @Test
    public void aSearchResultRingOpensInTheTrimScreen() throws Exception {
        startHome();
        try {
            top().findViewById(R.id.homeSearchButton).performClick();
            settle();
            EditText text = top().findViewById(R.id.searchText);
            text.setText("bell");
            text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            settle();
            View row = find(top().getWindow().getDecorView(), "Morning Bell");
            while (row.findViewById(R.id.panel_icon) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.panel_icon).performClick();
            settle();
            tap("截取");
            assertTrue(top() instanceof RingtoneTrimActivity);
            assertNotNull(find(top().getWindow().getDecorView(), "Morning Bell"));
            assertTrue("downloaded", server.calls().contains("vkey.GetVkeyServer.CgiGetDownloadVkey"));
        } finally {
            server.stop();
        }
    }
}

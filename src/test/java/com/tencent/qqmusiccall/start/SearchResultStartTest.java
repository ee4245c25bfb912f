package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.video.VideoRingActivity;
import com.tencent.qqmusiccall.frontend.usecase.video.ringdetail.VideoRingDetailViewModel;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** From a search's results: a ringtone tapped plays (its url asked of the server); a video ring opens the player on it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchResultStartTest extends HomeStart {
    @Test
    public void aRingtoneResultPlaysAndAVideoResultOpensThePlayer() throws Exception {
        startHome();
        try {
            top().findViewById(R.id.homeSearchButton).performClick();
            settle();
            search("bell");
            tap("Bell Tower");
            assertTrue(server.calls().contains("vkey.GetVkeyServer.CgiGetVkey"));
            assertTrue("playing", AppContext.Companion.get().getRemoteManager(IAudioMediaPlayManager.class).blockingGet().isPlayingState());
            search("ocean");
            tap("视频铃声");
            tap("Ocean Loop");
            assertEquals(VideoRingActivity.class, top().getClass());
            VideoRingDetailViewModel player = ViewModelProviders.of((FragmentActivity) top()).get(VideoRingDetailViewModel.class);
            assertEquals("Ocean Loop", ((VideoRingDetailItemCell) player.getRootCell().get(1)).getRingDetail().get().getTitle());
        } finally {
            server.stop();
        }
    }

    private void search(String word) throws Exception {
        EditText text = top().findViewById(R.id.searchText);
        text.setText(word);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }
}

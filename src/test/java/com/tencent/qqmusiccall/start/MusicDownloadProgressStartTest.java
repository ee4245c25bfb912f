package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListMusicItemCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * From the start, a ringtone's song picked as a video's music downloads from the stand-in server into the app's
 * storage, its cell in the music sheet showing the download's progress until it is done.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MusicDownloadProgressStartTest extends WorkshopStart {
    @Test
    public void thePickedMusicsCellShowsItsDownloadProgressToTheEnd() throws Exception {
        addToGallery("sea.jpg", 1, 0, 200, new byte[16]);
        try {
            startWorkshop();
            tap("视频铃声制作");
            withId(top().getWindow().getDecorView(), R.id.selectArea, new ArrayList<>()).get(0).performClick();
            settle();
            tap("确定");
            VideoCreateViewModel vm = ViewModelProviders.of((FragmentActivity) top()).get(VideoCreateViewModel.class);
            top().findViewById(R.id.buttonAudio).performClick();
            settle();
            View cellView = (View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sunrise Piano").getParent();
            RecyclerView list = (RecyclerView) cellView.getParent();
            MusicListMusicItemCell cell = (MusicListMusicItemCell) ((BindingRecyclerViewAdapter<?>) list.getAdapter())
                    .getAdapterItem(list.getChildAdapterPosition(cellView));
            ProgressBar bar = (ProgressBar) withClass(cellView, ProgressBar.class);
            // What each frame draws of the cell's bar; the download waits halfway until a frame has shown it.
            List<String> seen = new ArrayList<>();
            CountDownLatch halfwayDrawn = new CountDownLatch(1);
            list.getViewTreeObserver().addOnPreDrawListener(() -> {
                String state = bar.getProgress() + (bar.getVisibility() == View.VISIBLE ? " shown" : " hidden");
                if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(state)) {
                    seen.add(state);
                }
                if (bar.getVisibility() == View.VISIBLE && bar.getProgress() >= 50) {
                    halfwayDrawn.countDown();
                }
                return true;
            });
            vm.getMusicDownloadingEvent().register(event -> {
                try {
                    if (event.getProgress() >= 50) {
                        halfwayDrawn.await(5, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return Unit.INSTANCE;
            });
            tap("Sunrise Piano");
            assertTrue(seen.toString(), seen.stream().anyMatch(s -> s.matches("[5-9]\\d shown")));
            assertEquals(seen.toString(), "100 hidden", seen.get(seen.size() - 1));
            File song = AppContext.Companion.getInstance().getStorageConfig().getTmpDir().resolveFile("video_create_" + cell.getSongInfo().getKey());
            // The whole file: the ring's 31 s as the server's 8 kHz 16-bit WAV.
            assertEquals(44 + 31 * 8000 * 2, song.length());
        } finally {
            server.stop();
        }
    }
}

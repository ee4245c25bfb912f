package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateActivity;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListMusicItemCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Create a video ringtone from the start: two gallery pictures chosen, the music picked from the server's list, the
 * layout chosen, saved under a name: the composition (the video SDK's stand-in) exports into the user's videos.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoRingCreateStartTest extends WorkshopStart {
    @Test
    public void picturesWithMusicAndALayoutAreExportedUnderTheirName() throws Exception {
        addToGallery("sea.jpg", 1, 0, 200, new byte[16]);
        addToGallery("hill.jpg", 1, 0, 100, new byte[16]);
        try {
            startWorkshop();
            tap("视频铃声制作");
            for (View corner : withId(top().getWindow().getDecorView(), R.id.selectArea, new ArrayList<>())) {
                corner.performClick();
                settle();
            }
            tap("确定");
            VideoCreateActivity create = (VideoCreateActivity) top();
            VideoCreateViewModel vm = ViewModelProviders.of(create).get(VideoCreateViewModel.class);
            assertTrue("the editor's buttons show", create.findViewById(R.id.buttonAudio).isShown());
            create.findViewById(R.id.buttonAudio).performClick();
            settle();
            // Android's extractor reads the song the app downloads for it (a 30-second audio track).
            View title = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sunrise Piano");
            RecyclerView list = (RecyclerView) title.getParent().getParent();
            SongHandle song = ((MusicListMusicItemCell) ((BindingRecyclerViewAdapter<?>) list.getAdapter())
                    .getAdapterItem(list.getChildAdapterPosition((View) title.getParent()))).getSongInfo();
            MediaFormat track = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
            track.setLong(MediaFormat.KEY_DURATION, 30000000L);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(AppContext.Companion.getInstance().getStorageConfig().getTmpDir()
                    .resolveFile("video_create_" + song.getKey()).getAbsolutePath()), track, new byte[1024]);
            tap("Sunrise Piano");
            assertEquals("Sunrise Piano", vm.getMusic().getValue().getSongInfo().name());
            create.findViewById(R.id.buttonLayout).performClick();
            settle();
            clickInWindows(R.id.layoutCenterCrop);
            assertEquals(VideoCreateViewModel.Layout.CenterCrop, vm.getLayout().getValue());
            create.findViewById(R.id.toolBarSave).performClick();
            settle();
            ((EditText) withClass(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText("Seaside");
            tap("确定");
            File saved = AppContext.Companion.getInstance().getStorage().getRootDir().child("CallVideo").resolveFile("Seaside.mp4");
            assertTrue(saved + " exported", saved.isFile());
        } finally {
            server.stop();
        }
    }
}

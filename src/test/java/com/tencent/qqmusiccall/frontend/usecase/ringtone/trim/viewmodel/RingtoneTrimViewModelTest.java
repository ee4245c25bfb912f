package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.databinding.RingtoneTrimActivityBinding;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.RingtoneTrimActivity;


import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import com.tencent.qqmusic.business.mp3.Mp3File;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RingtoneTrimViewModelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // 1000 frames of MPEG 1 layer III, 128 kbit/s, 44.1 kHz (about 26 s), each numbered.
    private File source() throws Exception {
        File file = folder.newFile("song.mp3");
        FileOutputStream out = new FileOutputStream(file);
        for (int i = 0; i < 1000; i++) {
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            frame[4] = (byte) i;
            out.write(frame);
        }
        out.write(new byte[128]);
        out.close();
        return file;
    }

    @Test
    public void savesTheChosenRangeIntoTheWorks() throws Exception {
        File source = source();
        RingtoneTrimViewModel vm = new RingtoneTrimViewModel(null, source, 0);
        vm.onRangeChanged(2000, 14000);
        File saved = vm.saveRingtone("my ring").blockingGet();

        File expected = new File(folder.getRoot(), "expected.mp3");
        new Mp3File(source.getPath()).cut(2000, 14000, expected.getPath());
        assertTrue(saved.getPath().endsWith("CallAudio/my ring.mp3"));
        assertArrayEquals(Files.readAllBytes(expected.toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesARangeShorterThanTheMinimum() throws Throwable {
        RingtoneTrimViewModel vm = new RingtoneTrimViewModel(null, source(), 0);
        vm.onRangeChanged(2000, 2000 + RingtoneTrimViewModel.MIN_DURATION - 1);
        try {
            vm.saveRingtone("short").blockingGet();
        } catch (RuntimeException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }

    @Test
    public void theScreenOpensOnAFileShowsTheChosenLengthAndPreviewsIt() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        File source = source();
        DataSource dataSource = DataSource.toDataSource(source.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_DURATION, "26000");
        ShadowMediaPlayer.addMediaInfo(dataSource, new ShadowMediaPlayer.MediaInfo(26000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingtoneTrimActivity.class)
                .putExtra(RingtoneTrimActivity.ARG_INPUT_FILE_PATH, source.getPath());

        RingtoneTrimActivity activity = Robolectric.buildActivity(RingtoneTrimActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RingtoneTrimActivityBinding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        RingtoneTrimViewModel vm = binding.getVm();
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.getContent().getVisibility());
        assertEquals(View.GONE, binding.getLoadingContainer().getVisibility());
        assertEquals("00:26", binding.durationText.getText().toString());

        vm.onRangeChanged(2000, 5000);
        ShadowLooper.idleMainLooper();
        binding.executePendingBindings();
        assertEquals("00:03", binding.durationText.getText().toString());
        assertEquals(Color.parseColor("#FF6E6E"), binding.durationText.getCurrentTextColor());

        binding.rightIcon.performClick();
        binding.executePendingBindings();
        assertEquals("停止", binding.startTimeText.getText().toString());
        binding.rightIcon.performClick();
        binding.executePendingBindings();
        assertEquals("试听", binding.startTimeText.getText().toString());
        RxJavaPlugins.reset();
    }
}

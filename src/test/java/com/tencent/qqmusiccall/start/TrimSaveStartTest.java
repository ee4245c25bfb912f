package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.bribetro.ui.lyricselector.SimpleLyricView;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.RingtoneTrimActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * From the start: a home ring's trim screen, its lyric's lines chosen (0.5 s to 10.5 s), "set as ringtone" under a name,
 * the call ringtone chosen: the cut is saved into the user's works, and that file is that range of the downloaded song;
 * the range cut from the song (SaveThenSetRingtone, through the device's extractor) is the phone's ringtone.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrimSaveStartTest extends HomeStart {
    @Test
    public void aChosenRangeIsSavedIntoTheWorksAsThatRangeOfTheSong() throws Exception {
        startHome();
        try {
            View row = find(top().getWindow().getDecorView(), "Morning Bell");
            while (row.findViewById(R.id.panel_icon) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.panel_icon).performClick();
            settle();
            tap("截取");
            RingtoneTrimActivityBinding binding = DataBindingUtil.getBinding(((ViewGroup) top().findViewById(android.R.id.content)).getChildAt(0));
            // The end bar let go on the last line: the range is the lyric's lines.
            SimpleLyricView lyric = binding.lyricTrimView.getLyricView();
            float x = binding.lyricTrimView.getWidth() / 2f;
            int end = lyric.getTop() + lyric.getBoundsAt(8000)[1];
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(0, 0, action, x, end - 2, 0);
                binding.lyricTrimView.dispatchTouchEvent(event);
                event.recycle();
            }
            settle();
            assertEquals(500, binding.getVm().getStartPosition());
            assertEquals(10500, binding.getVm().getEndPosition());

            binding.playButton.performClick();
            settle();
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.md_input_message)).setText("my cut");
            tap("确定");
            File[] downloaded = AppContext.Companion.get().getStorageConfig().getTmpDir().file().listFiles((dir, name) -> name.startsWith("trim_"));
            byte[] song = Files.readAllBytes(downloaded[0].toPath());
            // The device's extractor reads the song's samples (Robolectric's has no decoder of its own).
            MediaFormat samples = MediaFormat.createAudioFormat("audio/raw", 8000, 1);
            samples.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, song.length);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(downloaded[0].getAbsolutePath()), samples, Arrays.copyOfRange(song, 44, song.length));
            tap("来电铃声");

            File works = AppContext.Companion.get().getStorage().getRootDir().child("CallAudio").resolveFile("Morning Bell.mp3");
            assertTrue("saved into the works", works.isFile());
            // The range cut from the song is the phone's ringtone, named by the song and the range.
            Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_RINGTONE);
            assertNotNull("set as the ringtone", ringtone);
            try (android.database.Cursor set = RuntimeEnvironment.getApplication().getContentResolver().query(ringtone, new String[]{"title"}, null, null, null)) {
                assertTrue(set.moveToFirst());
                assertEquals("my cut(0.5-10.5)", set.getString(0));
            }
            byte[] cut = Files.readAllBytes(works.toPath());
            // 8 kHz 16-bit mono: 16 bytes a millisecond after the 44-byte header.
            assertEquals(44 + 10000 * 16, cut.length);
            assertArrayEquals(Arrays.copyOfRange(song, 44 + 500 * 16, 44 + 10500 * 16), Arrays.copyOfRange(cut, 44, cut.length));
        } finally {
            server.stop();
        }
    }
}

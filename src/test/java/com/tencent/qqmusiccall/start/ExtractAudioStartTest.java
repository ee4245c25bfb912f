package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.RingtoneTrimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Extract audio from the start: the workshop tab, "视频提取铃声", the gallery's video picked; its audio track (the
 * device's extractor reads the file) is written to the user's works and the trim screen opens on that file, which it loads.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {StartCommand.DeviceExtractor.class, StartCommand.DeviceMuxer.class, StartCommand.DeviceWindow.class})
public class ExtractAudioStartTest extends WorkshopStart {
    @Test
    public void aGalleryVideosAudioIsExtractedAndOpensInTheTrimScreen() throws Exception {
        // The video's sound: 8 s of 8 kHz 16-bit mono PCM, the track the device's extractor reads.
        ByteBuffer video = ByteBuffer.allocate(44 + 128000).order(ByteOrder.LITTLE_ENDIAN);
        video.put("RIFF".getBytes()).putInt(36 + 128000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(128000);
        for (int i = 44; i < video.capacity(); i++) {
            video.put(i, (byte) i);
        }
        addToGallery("clip.mp4", 3, 8000, 100, video.array());
        try {
            startWorkshop();
            tap("视频提取铃声");
            tap("00:08");
            assertEquals(RingtoneTrimActivity.class, top().getClass());
            File extracted = new File(top().getIntent().getStringExtra("ARG_EXISTS_FILE_PATH"));
            assertEquals(AppContext.Companion.getInstance().getStorageConfig().getWorkshopStorage().file(),
                    extracted.getParentFile());
            // The muxer writes the PCM track as the WAV it came from, which the trim screen loads (its waveform drawn).
            assertArrayEquals(video.array(), java.nio.file.Files.readAllBytes(extracted.toPath()));
            assertEquals("waveform loaded", View.GONE, top().findViewById(R.id.loading).getVisibility());
        } finally {
            server.stop();
        }
    }
}

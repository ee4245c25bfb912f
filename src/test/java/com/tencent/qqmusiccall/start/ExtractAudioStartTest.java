package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.media.MediaFormat;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.RingtoneTrimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * Extract audio from the start: the workshop tab, "视频提取铃声", the gallery's video picked; its audio track (Android's
 * extractor reads the file) is written to the user's works and the trim screen opens on that file.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ExtractAudioStartTest extends WorkshopStart {
    @Test
    public void aGalleryVideosAudioIsExtractedAndOpensInTheTrimScreen() throws Exception {
        File video = addToGallery("clip.mp4", 3, 8000, 100, new byte[64]);
        byte[] audio = new byte[4096];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) i;
        }
        MediaFormat audioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        audioFormat.setLong(MediaFormat.KEY_DURATION, 8000000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()), MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[2048]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()), audioFormat, audio);
        try {
            startWorkshop();
            tap("视频提取铃声");
            tap("00:08");
            assertEquals(RingtoneTrimActivity.class, top().getClass());
            File extracted = new File(top().getIntent().getStringExtra("ARG_EXISTS_FILE_PATH"));
            assertEquals(AppContext.Companion.getInstance().getStorageConfig().getWorkshopStorage().file(),
                    extracted.getParentFile());
            // The muxer writes the track's samples: the file holds the video's audio.
            assertArrayEquals(audio, java.nio.file.Files.readAllBytes(extracted.toPath()));
        } finally {
            server.stop();
        }
    }
}

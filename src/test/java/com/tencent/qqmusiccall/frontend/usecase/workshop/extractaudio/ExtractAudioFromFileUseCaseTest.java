package com.tencent.qqmusiccall.frontend.usecase.workshop.extractaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract.MediaFileExtractor;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ExtractAudioFromFileUseCaseTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void extractsTheAudioTrackOfAVideo() throws Exception {
        File video = folder.newFile("clip.mp4");
        MediaFormat videoFormat = MediaFormat.createVideoFormat("video/avc", 320, 240);
        MediaFormat audioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        audioFormat.setLong(MediaFormat.KEY_DURATION, 1000000L);
        byte[] audio = new byte[4096];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) i;
        }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()), videoFormat, new byte[2048]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()), audioFormat, audio);

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<File> output = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        MediaFileExtractor.Callback callback = new MediaFileExtractor.Callback() {
            public void onProgress(int percentage) {
            }

            public void onError(Throwable e) {
                error.set(e);
                done.countDown();
            }

            public void onSuccess(File file) {
                output.set(file);
                done.countDown();
            }
        };
        AppContext.Companion.getInstance().getUseCaseHandler()
                .execute(new ExtractAudioFromFileUseCase(), new ExtractAudioFromFileUseCase.Request(video, callback))
                .blockingGet();

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNull(error.get());
        File file = output.get();
        assertTrue(file.getName().endsWith(".m4a"));
        assertEquals(AppContext.Companion.getInstance().getStorageConfig().getWorkshopStorage().file(), file.getParentFile());
        assertTrue(file.length() >= audio.length);
    }
}

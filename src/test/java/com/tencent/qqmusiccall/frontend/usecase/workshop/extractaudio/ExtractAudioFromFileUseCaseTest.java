package com.tencent.qqmusiccall.frontend.usecase.workshop.extractaudio;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.blackkey.common.json.ThrowableUtils;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract.MediaFileExtractor;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract.MediaUtils;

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

    /** The extraction itself runs from the start (ExtractAudioStartTest); a video without sound is refused. */
    @Test
    public void aVideoWithoutAnAudioTrackIsRefused() throws Exception {
        File video = folder.newFile("silent.mp4");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()),
                MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[2048]);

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
        assertNull(output.get());
        assertTrue(String.valueOf(error.get()), ThrowableUtils.getRootCause(error.get()) instanceof MediaUtils.NoTargetMimeFoundException);
    }
}

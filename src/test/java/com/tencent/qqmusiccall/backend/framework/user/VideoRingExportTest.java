package com.tencent.qqmusiccall.backend.framework.user;

import static org.junit.Assert.assertEquals;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.tav.decoder.EncoderWriter;
import com.tencent.tavkit.composition.TAVClip;
import com.tencent.tavkit.composition.TAVComposition;
import com.tencent.tavkit.composition.resource.TAVAssetTrackResource;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A created video ringtone runs through its export into the user's video folder, reporting its
 * progress on the way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class VideoRingExportTest {
    @Test
    public void aComposedVideoIsExportedUnderItsName() throws Exception {
        UserWorkshopManager manager = AppContext.Companion.getInstance().getManager(UserWorkshopManager.class);
        File video = new File(AppContext.Companion.getInstance().getCacheDir(), "clip.mp4");
        FileUtils.writeStringToFile(video, "video", StandardCharsets.UTF_8);
        TAVComposition composition = new TAVComposition();
        composition.addVideoChannel(Collections.singletonList(new TAVClip(new TAVAssetTrackResource(video.getAbsolutePath()))));
        AtomicReference<Float> progress = new AtomicReference<>();

        UserWorkshopManager.SaveResult saved = manager.saveVideoRing(new UserWorkshopManager.ExportParams(0L, "Sea", composition, null,
                new VideoExportConfig(new EncoderWriter.OutputConfig())), p -> {
            progress.set(p);
            return kotlin.Unit.INSTANCE;
        }).blockingGet();

        assertEquals("Sea.mp4", saved.getFile().getName());
        assertEquals("video", FileUtils.readFileToString(saved.getFile(), StandardCharsets.UTF_8));
        assertEquals(1f, progress.get(), 0f);
    }
}

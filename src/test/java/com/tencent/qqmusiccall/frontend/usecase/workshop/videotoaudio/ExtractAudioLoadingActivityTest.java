package com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.App;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ExtractAudioLoadingActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The view model reaches the platform through App.get(): an App over the test's application. */
    @Before
    public void setUp() throws Exception {
        TestApp.installApp();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.uninstallApp();
    }

    /** A temporary video stays while the screen is rotated (its extraction goes on) and goes when the screen closes. */
    @Test
    public void theTemporaryVideoOutlivesARotationAndGoesWithTheScreen() throws Exception {
        File video = folder.newFile("clip.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtractAudioLoadingActivity.class)
                .putExtra(ExtractAudioLoadingActivity.ARG_FILE_PATH, video.getPath())
                .putExtra(ExtractAudioLoadingActivity.ARG_DELETE_FILE_WHEN_DESTROY, true);
        ActivityController<ExtractAudioLoadingActivity> controller = Robolectric.buildActivity(ExtractAudioLoadingActivity.class, intent).setup();

        controller.recreate();
        assertTrue(video.exists());

        controller.get().finish();
        controller.pause().stop().destroy();
        assertFalse(video.exists());
    }
}

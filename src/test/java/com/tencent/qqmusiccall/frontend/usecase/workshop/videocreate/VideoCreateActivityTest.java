package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.frontend.frameworks.baseactivity.TopActivityOwner;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A video made into a video ringtone: its layout picked on the layout sheet, then saved into the works. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class VideoCreateActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The view models reach the platform through App.get(): an App over the test's application. */
    @Before
    public void setUp() throws Exception {
        TestApp.installApp();
        // The one AppContext of the JVM follows the activities of this test's application (the save asks it for the top one).
        Field owner = AppContext.class.getDeclaredField("topActivityOwner");
        owner.setAccessible(true);
        owner.set(AppContext.Companion.getInstance(), new TopActivityOwner(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() throws Exception {
        TestApp.uninstallApp();
    }

    @Test
    public void savesTheVideoInTheChosenLayoutIntoTheWorks() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = folder.newFile("beach.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCreateActivity.class)
                .putExtra("ARG_VIDEO_PATH", video.getPath())
                .putExtra("ARG_VIDEO_END_POSITION", 5000L);
        VideoCreateActivity activity = Robolectric.buildActivity(VideoCreateActivity.class, intent).setup().get();
        VideoCreateViewModel vm = ViewModelProviders.of(activity).get(VideoCreateViewModel.class);

        activity.findViewById(R.id.buttonLayout).performClick();
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.layoutCenterCrop).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(VideoCreateViewModel.Layout.CenterCrop, vm.getLayout().getValue());

        activity.findViewById(R.id.toolBarSave).performClick();
        File saved = AppContext.Companion.getInstance().getStorage().getRootDir().child("CallVideo").resolveFile("beach.mp4");
        for (int i = 0; i < 100 && !"beach".equals(vm.getName().getValue()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(saved.exists());
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(saved.toPath()));
    }
}

package com.tencent.qqmusiccall.frontend.utils.videoselect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.R;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The gallery's preview of the picked images: one is dropped on its page and the rest returned. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MediaSelectPreviewActivityTest {
    /** The view models reach the platform through App.get(): an App over the test's application. */
    @Before
    public void setUp() throws Exception {
        App app = TestApp.installApp();
        // A picture that fails to load is reported with the network's state, as the app's start sets it up.
        com.tencent.blackkey.apn.NetworkUtil.init(app);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.uninstallApp();
    }

    @Test
    public void dropsThePageShownAndReturnsTheOtherPicks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaSelectPreviewActivity.class)
                .putExtra("ARG_ARG", new MediaSelectActivity.Arg(0, 0, 9))
                .putExtra("ARG_SELECTED_IMAGES", new String[]{"file:///sdcard/a.jpg", "file:///sdcard/b.jpg"})
                .putExtra("ARG_ENTRY_URI", "file:///sdcard/b.jpg")
                .putExtra("ARG_PREVIEW_SELECTED", true);
        ActivityController<MediaSelectPreviewActivity> controller = Robolectric.buildActivity(MediaSelectPreviewActivity.class, intent).setup();
        MediaSelectPreviewActivity activity = controller.get();
        ShadowLooper.idleMainLooper();

        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        Button index = (Button) root.getChildAt(4);
        assertEquals("2", index.getText().toString());

        index.performClick();
        ShadowLooper.idleMainLooper();
        root.getChildAt(2).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertArrayEquals(new String[]{"file:///sdcard/a.jpg"}, result.getStringArrayExtra("ARG_SELECTED_IMAGES"));
    }
}

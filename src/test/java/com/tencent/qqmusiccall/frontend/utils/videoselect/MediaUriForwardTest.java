package com.tencent.qqmusiccall.frontend.utils.videoselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tencent.portal.Portal;
import com.tencent.tme.platform.forward.ForwardResult;
import com.tencent.tme.platform.forward.ForwardUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A pick confirmed on the select page reaches the opener's forward callback, which hands it on as
 * image files; a cancelled pick hands nothing on; a page closed by back lets go of the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaUriForwardTest {
    private final List<String> images = new ArrayList<>();
    private final MediaUriForward forward = new MediaUriForward() {
        @Override
        public void onGotVideoFile(Activity activity, String path, boolean isTmpFile) {
        }

        @Override
        public void onGotImages(Activity activity, List<String> got) {
            images.addAll(got);
        }
    };

    private Activity openSelectPage() {
        Portal.Builder builder = ForwardUtilsKt.onForwardResult(Portal.from(RuntimeEnvironment.getApplication()).url("portal://call/selectVideo"),
                (result, activity, data) -> {
                    forward.forward(result, activity, data);
                    return Unit.INSTANCE;
                });
        Intent intent = new Intent().putExtras(builder.build().request().getExtras());
        return Robolectric.buildActivity(Activity.class, intent).create().get();
    }

    @Test
    public void confirmedPickReachesTheForwardAsFiles() {
        Activity page = openSelectPage();
        ForwardUtilsKt.forwardResult(page, ForwardResult.OK, new Intent()
                .putExtra(MediaUriForward.RETURN_SELECTED_IMAGES, new String[]{"file:///sdcard/a.jpg", "file:///sdcard/b.jpg"}));
        assertEquals(List.of("/sdcard/a.jpg", "/sdcard/b.jpg"), images);
        assertTrue(page.isFinishing());
    }

    @Test
    public void cancelledPickHandsNothingOn() {
        ForwardUtilsKt.forwardResult(openSelectPage(), ForwardResult.CANCEL, null);
        assertTrue(images.isEmpty());
    }

    @Test
    public void pageClosedByBackLetsGoOfTheCallback() {
        Activity page = openSelectPage();
        page.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(page);
        ForwardUtilsKt.forwardResult(page, ForwardResult.OK, new Intent()
                .putExtra(MediaUriForward.RETURN_SELECTED_IMAGES, new String[]{"file:///sdcard/a.jpg"}));
        assertTrue(images.isEmpty());
    }
}

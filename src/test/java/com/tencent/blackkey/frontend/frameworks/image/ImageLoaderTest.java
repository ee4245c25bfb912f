package com.tencent.blackkey.frontend.frameworks.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.bumptech.glide.request.RequestOptions;
import com.tencent.blackkey.platform.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ImageLoaderTest {
    /** A picture neither cached nor loadable, with no error drawable, ends the Single with an error. */
    @Test
    public void aPictureThatFailsToLoadEndsWithAnError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String missing = new File(activity.getCacheDir(), "missing.png").getAbsolutePath();

        TestObserver<Bitmap> result = ImageLoader.INSTANCE.cacheFirst(activity, missing, new RequestOptions().override(8, 8)).test();

        for (int i = 0; i < 100 && result.errorCount() == 0 && result.valueCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, result.errorCount());
    }
}

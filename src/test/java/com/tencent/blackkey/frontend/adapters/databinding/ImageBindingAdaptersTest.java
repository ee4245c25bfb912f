package com.tencent.blackkey.frontend.adapters.databinding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.blackkey.platform.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ImageBindingAdaptersTest {

    @Test
    public void localFileLoadsIntoTheImageView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "cover.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView imageView = new ImageView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(imageView, new FrameLayout.LayoutParams(64, 64));
        activity.setContentView(root);
        imageView.layout(0, 0, 64, 64);

        ImageBindingAdapters.setImageResource(imageView, file.getAbsolutePath(), 0f, 0, 0, false, 0, null, null);

        Drawable drawable = null;
        for (int i = 0; i < 100 && drawable == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            drawable = imageView.getDrawable();
        }
        assertNotNull(drawable);
    }
}

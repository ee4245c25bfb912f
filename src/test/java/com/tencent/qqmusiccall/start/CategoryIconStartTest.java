package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** From the start: the home's category drop-down shows each category's icon, loaded from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CategoryIconStartTest extends HomeStart {
    @Test
    public void theCategoryDropDownShowsIconsLoadedFromTheServer() throws Exception {
        startHome();
        try {
            top().findViewById(R.id.tab_more).performClick();
            settle();
            ViewGroup item = (ViewGroup) ancestor(find(top().findViewById(R.id.dropDownContainer), "Popular"), android.widget.LinearLayout.class);
            ImageView icon = (ImageView) item.getChildAt(0);
            // Glide fades the picture in over its placeholder: the last layer is what it loaded.
            TransitionDrawable shown = (TransitionDrawable) icon.getDrawable();
            assertTrue("icon loaded", shown.getDrawable(shown.getNumberOfLayers() - 1) instanceof BitmapDrawable);
        } finally {
            server.stop();
        }
    }
}

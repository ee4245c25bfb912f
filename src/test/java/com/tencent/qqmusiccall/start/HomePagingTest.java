package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/**
 * From the start: a category's list holds its first page (50 rings); swiping on to its end loads the second page
 * (the stand-in's Nature category holds 60).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomePagingTest extends HomeStart {
    @Test
    public void scrollingToTheEndOfACategoryLoadsItsSecondPage() throws Exception {
        startHome();
        try {
            tap("Nature");
            RecyclerView list = ancestor(find(top().getWindow().getDecorView(), "Rain Drops"), RecyclerView.class);
            assertNotNull(list);
            assertEquals(50, list.getAdapter().getItemCount());
            for (int i = 0; i < 60 && list.getAdapter().getItemCount() <= 50; i++) {
                swipeUp(list);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(50);
            }
            settle();
            assertEquals(60, list.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }
}

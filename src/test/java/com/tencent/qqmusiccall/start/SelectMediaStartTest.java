package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateActivity;
import com.tencent.qqmusiccall.frontend.utils.videoselect.MediaSelectPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Select media from the start: the workshop tab, "视频铃声制作", two of the gallery's pictures chosen in turn, previewed
 * (the preview pages through the two), confirmed: the video ringtone screen opens on them in that order.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SelectMediaStartTest extends WorkshopStart {
    @Test
    public void twoPicturesAreChosenPreviewedAndOpenTheVideoRingtoneScreen() throws Exception {
        File sea = addToGallery("sea.jpg", 1, 0, 200, new byte[16]);
        File hill = addToGallery("hill.jpg", 1, 0, 100, new byte[16]);
        try {
            startWorkshop();
            tap("视频铃声制作");
            // The grid shows the newest first: each picture's select corner, in turn.
            List<View> corners = withId(top().getWindow().getDecorView(), R.id.selectArea, new ArrayList<>());
            assertEquals(2, corners.size());
            for (View corner : corners) {
                corner.performClick();
                settle();
            }
            tap("预览");
            assertEquals(MediaSelectPreviewActivity.class, top().getClass());
            assertEquals("1/2", ((TextView) top().findViewById(R.id.title)).getText().toString());
            tap("确定");
            assertEquals(VideoCreateActivity.class, top().getClass());
            assertArrayEquals(new String[]{sea.getPath(), hill.getPath()}, top().getIntent().getStringArrayExtra("ARG_PICTURE_LIST"));
        } finally {
            server.stop();
        }
    }
}

package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribetro.parser.LrcParser;
import com.tencent.blackkey.backend.frameworks.lyric.LyricType;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.RingtoneTrimViewModel;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The trim screen's lyric mode: a prepared lyric is shown with the first minute selected, cut at
 * the song's end (an LRC lyric's last line lasts 999 999 ms), and the end bar reads so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class LyricTrimViewTest {
    @Test
    public void preparedLyricSelectsTheFirstMinuteWithinTheSong() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LyricTrimView view = new LyricTrimView(activity, null);
        activity.setContentView(view);
        RingtoneTrimViewModel.TrimResult trim = new RingtoneTrimViewModel.TrimResult(new File("song.mp3"), 12000, 0, 0,
                Collections.singletonMap(LyricType.normal,
                        new LrcParser("[00:00.00]one\n[00:05.00]two\n[00:10.00]three\n", null).parse(false)));

        view.prepare(trim).subscribe();
        ShadowLooper.idleMainLooper();

        assertEquals(0, view.getLyricStartTime());
        assertEquals(12000, view.getLyricEndTime());
        TextView end = ((ViewGroup) ((ViewGroup) view.getChildAt(0)).getChildAt(2)).findViewById(R.id.select_tv);
        assertEquals("00:12", end.getText().toString());
    }
}

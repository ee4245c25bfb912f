package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bribetro.parser.LrcParser;
import com.tencent.blackkey.backend.frameworks.lyric.LyricType;
import com.tencent.blackkey.platform.TestApp;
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
 * the song's end.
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
                        new LrcParser("[00:00.00]one\n[00:05.00]two\n[00:10.00]three\n[00:15.00]four\n", null).parse(false)));

        view.prepare(trim).subscribe();
        ShadowLooper.idleMainLooper();

        assertEquals(0, view.getLyricStartTime());
        assertEquals(15000, view.getLyricEndTime());
    }
}

package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bribetro.ui.lyricselector.SimpleLyricView;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.RingtoneTrimActivityBinding;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.RingtoneTrimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * From the start: a home ring's panel → 截取 opens the trim screen on its song, which loads the song and its lyric from
 * the server and opens in lyric mode with the lyric's lines selected; the end bar moved up cuts the range at a line's
 * end (too short a ringtone: warned) and the preview's lead-in plays, the line it is at drawn in the highlight colour.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrimLyricStartTest extends HomeStart {
    @Test
    public void aHomeRingsTrimOpensInLyricModeAndTheLyricFollowsThePreview() throws Exception {
        startHome();
        try {
            panelOf("Morning Bell").performClick();
            settle();
            tap("截取");
            assertTrue(top() instanceof RingtoneTrimActivity);
            assertTrue(server.calls().contains("GetDataAccessServer.GetLyricInfo"));
            RingtoneTrimActivityBinding binding = DataBindingUtil.getBinding(((ViewGroup) top().findViewById(android.R.id.content)).getChildAt(0));
            assertEquals(View.VISIBLE, binding.getContent().getVisibility());
            assertEquals("lyric mode", Boolean.TRUE, binding.getVm().getPlaying().getValue());
            assertEquals(View.VISIBLE, binding.lyricTrimView.getVisibility());
            assertEquals(500, binding.lyricTrimView.getLyricStartTime());
            assertEquals(10500, binding.lyricTrimView.getLyricEndTime());
            // The range cut, before any bar is moved, is those lines, not the song.
            assertEquals(500, binding.getVm().getStartPosition());
            assertEquals(10500, binding.getVm().getEndPosition());

            // The end bar dragged up to the second line's end: the range is cut there (too short a ringtone: warned),
            // and the preview plays the lead-in before the new end, the lyric sought to it.
            SimpleLyricView lyric = binding.lyricTrimView.getLyricView();
            int[] second = lyric.getBoundsAt(4000);
            int[] first = lyric.getBoundsAt(500);
            float x = binding.lyricTrimView.getWidth() / 2f;
            int top = lyric.getTop();
            touch(binding.lyricTrimView, MotionEvent.ACTION_DOWN, x, top + lyric.getBoundsAt(8000)[1]);
            touch(binding.lyricTrimView, MotionEvent.ACTION_MOVE, x, top + second[1] - 2);
            touch(binding.lyricTrimView, MotionEvent.ACTION_UP, x, top + second[1] - 2);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(500, binding.getVm().getStartPosition());
            assertEquals(7600, binding.getVm().getEndPosition());
            binding.executePendingBindings();
            assertEquals("00:07", binding.durationText.getText().toString());
            assertEquals(Boolean.TRUE, binding.getVm().getWarning().getValue());
            Bitmap drawn = Bitmap.createBitmap(lyric.getWidth(), lyric.getHeight(), Bitmap.Config.ARGB_8888);
            lyric.draw(new Canvas(drawn));
            assertTrue("second line highlighted", highlighted(drawn, second[0], second[1]));
            assertTrue("first line not", !highlighted(drawn, first[0], first[1]));
        } finally {
            server.stop();
        }
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Whether a pixel between the rows top and bottom has the trim screen's highlight colour (#9B2BFE). */
    private static boolean highlighted(Bitmap drawn, int top, int bottom) {
        for (int y = Math.max(0, top); y < Math.min(bottom, drawn.getHeight()); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                if ((drawn.getPixel(x, y) & 0xFFFFFF) == 0x9B2BFE) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The panel icon of the home list's row that shows the text. */
    private View panelOf(String text) {
        View row = find(top().getWindow().getDecorView(), text);
        while (row.findViewById(R.id.panel_icon) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.panel_icon);
    }
}

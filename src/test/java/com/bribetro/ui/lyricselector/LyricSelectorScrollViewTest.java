package com.bribetro.ui.lyricselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bribetro.parser.LrcParser;
import com.bribetro.ui.base.LyricPaint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LyricSelectorScrollViewTest {
    private LyricSelectorScrollView view;

    @Before
    public void setUp() {
        view = new LyricSelectorScrollView(RuntimeEnvironment.getApplication(), null);
        view.getLyricView().setLyric(new LrcParser(
                "[00:00.00]one\n[00:05.00]two\n[00:10.00]three\n[00:15.00]four\n", null).parse(false));
        // The bars' own views, as LyricTrimView inflates them.
        view.mStartBar.addView(new View(RuntimeEnvironment.getApplication()), new FrameLayout.LayoutParams(100, 40));
        view.mEndBar.addView(new View(RuntimeEnvironment.getApplication()), new FrameLayout.LayoutParams(100, 40));
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    @Test
    public void selectsTheLinesPlayingBetweenTwoTimes() {
        view.setSelectedTime(5000, 10000);

        assertEquals(5000, view.getSelectedStartTime());
        assertEquals(15000, view.getSelectedEndTime());
    }

    @Test
    public void draggingTheEndBarMovesTheEndToTheLineUnderTheTouch() {
        view.setSelectedTime(0, 0);
        int[] lastLine = view.getLyricView().getBoundsAt(15000);
        float barY = view.mEndBar.getY() + view.mEndBar.getHeight() - 1;

        touch(MotionEvent.ACTION_DOWN, barY);
        float lastLineY = view.getLyricView().getTop() + (lastLine[0] + lastLine[1]) / 2f;
        touch(MotionEvent.ACTION_MOVE, lastLineY);
        touch(MotionEvent.ACTION_UP, lastLineY);

        assertEquals(0, view.getSelectedStartTime());
        assertEquals(15000 + 999999, view.getSelectedEndTime());
    }

    @Test
    public void rowsAreDrawnWhereTheLayoutPutsThemWhenTheHighlightSizeDiffers() {
        SimpleLyricView lyricView = view.getLyricView();
        lyricView.setFontHSize(40);
        lyricView.onTick(5000);
        lyricView.requestLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);

        final Map<String, Integer> rowTops = new HashMap<>();
        lyricView.onDraw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                rowTops.put(text, (int) y - ((LyricPaint) paint).getBaseLine());
            }
        });

        assertEquals(lyricView.getBoundsAt(5000)[0], (int) rowTops.get("two"));
        assertEquals(lyricView.getBoundsAt(10000)[0], (int) rowTops.get("three"));
        assertEquals(lyricView.getBoundsAt(15000)[0], (int) rowTops.get("four"));
        assertEquals(lyricView.getMeasuredHeight(), lyricView.getBoundsAt(15000)[1]);
    }

    @Test
    public void aNewLyricIsLaidOutAgain() {
        SimpleLyricView lyricView = view.getLyricView();
        int fourLines = lyricView.getHeight();

        lyricView.setLyric(new LrcParser("[00:00.00]one\n[00:05.00]two\n[00:10.00]three\n[00:15.00]four\n"
                + "[00:20.00]five\n[00:25.00]six\n[00:30.00]seven\n[00:35.00]eight\n", null).parse(false));
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);

        assertTrue(lyricView.getHeight() > fourLines);
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

/*
 * A ScrollView holding one content view that draws every sentence of a primary lyric, each
 * followed by its translation lines when a second lyric is given. The view scrolls so the current
 * sentence reaches a target position as time advances. The content view's onDraw finds the current
 * sentence and calls animateScrollTo. That call either jumps or starts a one-second Scroller
 * animation, which computeScroll then steps frame by frame. A touch sets a flag that blocks
 * automatic scrolling, and a main-thread handler clears it three seconds after release. The same
 * handler polls the scroll position every 50 ms until it stops changing.
 */
package com.bribetro.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.bribetro.R;
import com.bribetro.core.LyricLine;
import com.bribetro.core.PaintConfig;
import com.bribetro.core.Sentence;
import com.bribetro.ui.base.BaseLyricView;
import com.bribetro.ui.base.LyricPaint;
import com.bribetro.util.Logger;

import java.util.ArrayList;

/**
 * 多行歌词。
 */
public class MultiLyricView extends ScrollView {

    protected String TAG;

    /**
     * 用于控制滚动时长与速度
     */
    protected Scroller scroller;

    /**
     * When false, onTouchEvent returns false at once, so the user cannot scroll the view by hand.
     */
    protected boolean mScrollEnable = true;

    /**
     * Set on DOWN or MOVE and cleared only by the MSG_REVERT message. While it is set,
     * animateScrollTo returns early and computeScroll stops applying the Scroller.
     */
    protected boolean touching = false;

    private LyricContentView lyricView;
    /**
     * The scroll Y seen at the last MSG_SCROLL_STOPPED check; polling continues while this value
     * keeps changing.
     */
    private int lastScrollY = 0;

    public MultiLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Eases the start and end of each 1000 ms automatic scroll.
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());

        lyricView = new LyricContentView(context, attrs);
        // ScrollView 内的唯一 child
        addView(lyricView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Called off the main thread, the update is posted to the view's queue, so the content view is
     * only changed on the UI thread.
     */
    public void setLyric(final LyricLine... lyrics) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    lyricView.setLyric(lyrics);
                }
            });
        } else {
            lyricView.setLyric(lyrics);
        }
    }

    public void setColor(int color) {
        lyricView.setColor(color);
    }

    public void setHColor(int color) {
        lyricView.setHColor(color);
    }

    public void setTRColor(int color) {
        lyricView.setTRColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the content view reports a positive getLineHeight, this view measures exactly to
        // that height whatever the parent's height spec says. Otherwise the parent's spec is used.
        int height = lyricView.getLineHeight();
        if (height > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void computeScroll() {
        // While a started Scroller is still running and nobody is touching, each frame moves
        // toward the Scroller's current position and requests another frame. This continues until
        // computeScrollOffset returns false.
        if (scroller.getDuration() > 0 && scroller.computeScrollOffset() && !touching) {
            smoothScrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mScrollEnable) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Each release removes any pending revert and schedules a new one, so automatic
                // scrolling resumes 3000 ms after the last release.
                mHandler.removeMessages(MSG_REVERT);
                mHandler.sendEmptyMessageDelayed(MSG_REVERT, 3000);

                mHandler.removeMessages(MSG_SCROLL_STOPPED);
                // Starts the 50 ms polling that runs until the fling settles.
                mHandler.sendEmptyMessage(MSG_SCROLL_STOPPED);
                break;
        }
        try {
            // Any automatic animation is stopped so it does not fight the finger. Exceptions from
            // ScrollView's handling are logged, and the event is reported unhandled.
            scroller.forceFinished(true);
            return super.onTouchEvent(event);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return false;
    }

    /**
     * The Scroller's final Y serves as the last target. The call does nothing while touching, or
     * when the target is unchanged and the view is within maxAnimDistance of it.
     */
    protected void animateScrollTo(int toY, int maxAnimDistance) {
        if (touching) { //触摸中不自动滚动
            return;
        }
        int y = toY - scroller.getFinalY();

        // A view that has drifted at least maxAnimDistance away from an unchanged target is moved
        // again.
        int distance = Math.abs(getScrollY() - scroller.getFinalY());
        if (y == 0 && distance < maxAnimDistance) {
            return;
        }

        //当前位置不在上次滚动的终点时，以当前位置作为终点
        if (getScrollY() != scroller.getFinalY()) {
            scroller.setFinalY(getScrollY());
        }

        y = toY - scroller.getFinalY();
        // With a threshold of 250, going from 100 to 600 (distance 500) jumps at once, while going
        // from 100 to 300 animates over 1000 ms.
        if (Math.abs(y) > maxAnimDistance) {
            //移动距离大于顺滑距离，立即移动到指定Y
            scrollTo(0, toY);
            scroller.setFinalY(toY);
        } else {
            //如果移动距离不大于顺滑距离  慢慢移动到指定Y位置
            scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), 0, y, 1000);
            invalidate();
        }
    }

    /**
     * 设置控件是否可以滚动
     */
    public void setScrollable(boolean enable) {
        mScrollEnable = enable;
    }

    /**
     * Measured to the full height of the content, drawn whole, and moved by the outer ScrollView.
     */
    private class LyricContentView extends BaseLyricView {
        private LyricLine primaryLyric;
        private LyricLine secondaryLyric;
        private int contentHeight = 0;
        private int viewWidth = 0;

        /**
         * Index of the current primary sentence, or -1 before one is found. It also chooses the
         * highlight line height in computeContentHeight.
         */
        private int currentLine = -1;

        public LyricContentView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setId(R.id.inner_lyric_view);
        }

        @Override
        public int onTick(long time) {
            // Reports no drawing until onMeasure has recorded a positive width.
            if (viewWidth <= 0) {
                return TIMER_VALID_NO_DRAW;
            } else {
                return TIMER_VALID;
            }
        }

        /**
         * Adds up heights in the same order onDraw lays lines out. sentenceMargin goes between
         * sentences and lineMargin between wrapped lines. Each line takes the highlight line
         * height for currentLine and the normal one otherwise. Example: two one-line sentences,
         * current 0, highlight 50, normal 40, sentenceMargin 20, no translation gives 50 + 20 + 40
         * = 110.
         */
        private int computeContentHeight() {
            int h = 0;
            if (LyricLine.hasItems(primaryLyric)) {
                // Iterates over copies of the item lists.
                ArrayList<Sentence> priSentences = new ArrayList<>(primaryLyric.mItems);
                ArrayList<Sentence> secSentences = new ArrayList<>();
                if (LyricLine.hasItems(secondaryLyric)) {
                    secSentences = new ArrayList<>(secondaryLyric.mItems);
                }

                for (int num = 0; num < priSentences.size(); num++) {
                    if (num != 0) {
                        h += sentenceMargin;
                    }

                    //歌词区域高度
                    ArrayList<com.bribetro.ui.base.LyricLine> lines = priSentences.get(num).getUiLines();
                    for (int sNum = 0; sNum < lines.size(); sNum++) {
                        if (sNum != 0) {
                            h += lineMargin;
                        }

                        h += (num == currentLine ? highlightPaint : normalPaint).getLineHeight();
                    }

                    //翻译区域高度
                    if (num < secSentences.size()) {
                        lines = secSentences.get(num).getUiLines();
                        for (int sNum = 0; sNum < lines.size(); sNum++) {
                            // A translation's first line is preceded by trMargin and each later
                            // line by lineMargin.
                            h += sNum == 0 ? trMargin : lineMargin;
                            h += trPaint.getLineHeight();
                        }
                    }
                }

                // When lineNum is positive, that many translation line heights are added as extra
                // space after the content.
                if (h > 0 && lineNum > 0) {
                    h += trPaint.getLineHeight() * lineNum;
                }
            }
            return h;
        }

        public void setLyric(LyricLine... lyrics) {
            // A null or empty argument leaves the current lyrics untouched. The first element
            // becomes the primary lyric and the second, if present, the translation.
            if (lyrics != null && lyrics.length > 0) {
                primaryLyric = new LyricLine(lyrics[0]);
                if (lyrics.length > 1) {
                    secondaryLyric = new LyricLine(lyrics[1]);
                } else {
                    secondaryLyric = null;
                }
                // The new lyric is measured and drawn afresh, its current sentence found from the
                // start.
                currentLine = -1;
                requestLayout();
                invalidate();

                // Sends the view back toward the top. From far away it jumps; from within the
                // threshold it animates.
                animateScrollTo(0, getScrollThreshold());
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Wrapped lines are regenerated only when the width or gravity changed since the last
            // layout. The primary lyric uses the highlight and normal paints, and the translation
            // uses trPaint for both. A zero width keeps the last contentHeight.
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            if (viewWidth > 0) {
                if (primaryLyric != null) {
                    if (primaryLyric.isLayoutChanged(viewWidth, horizontalGravity)) {
                        PaintConfig priConfig = new PaintConfig(highlightPaint, normalPaint, viewWidth);
                        priConfig.setGravity(horizontalGravity);
                        primaryLyric.generate(priConfig);
                    }
                }
                if (secondaryLyric != null) {
                    if (secondaryLyric.isLayoutChanged(viewWidth, horizontalGravity)) {
                        PaintConfig secConfig = new PaintConfig(trPaint, trPaint, viewWidth);
                        secConfig.setGravity(horizontalGravity);
                        secondaryLyric.generate(secConfig);
                    }
                }

                contentHeight = computeContentHeight();
            }
            // Forced exactly to the full content height so the ScrollView parent has the whole
            // range to scroll over.
            super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            if (LyricLine.hasItems(primaryLyric)) {
                long time = renderHandler.getCurrentTime();
                // The previous index is passed in as the starting point for the lookup at the
                // current time.
                currentLine = findLineIndex(currentLine, primaryLyric.mItems, time);

                int startBase = 0;

                ArrayList<Sentence> priSentences = new ArrayList<>(primaryLyric.mItems);

                ArrayList<Sentence> secSentences = new ArrayList<>();
                if (LyricLine.hasItems(secondaryLyric)) {
                    secSentences = new ArrayList<>(secondaryLyric.mItems);
                }

                for (int num = 0; num < priSentences.size(); ) {
                    // With sentenceNum positive, drawing stops sentenceNum sentences into the
                    // current one. With current 3 and sentenceNum 2, sentences 0 to 4 are drawn
                    // and the loop breaks at 5.
                    if (sentenceNum > 0 && num > currentLine + sentenceNum - 1) { //sentenceNum <= 0, 不对行数做限制
                        break;
                    }
                    if (num != 0) {
                        startBase += sentenceMargin;
                    }
                    boolean currentLineFlip = num == currentLine;

                    float x = 0;

                    // 歌词区域
                    ArrayList<com.bribetro.ui.base.LyricLine> uilines = priSentences.get(num).getUiLines();
                    for (int m = 0; m < uilines.size(); m++) {
                        if (m != 0) {
                            startBase += lineMargin;
                        }

                        LyricPaint paint = null;
                        // Type 20 with enableQrc draws the current sentence as progress over time.
                        // Type 30 draws every line with the normal paint. Any other case
                        // highlights the whole current sentence.
                        if (primaryLyric.mType == 20 && currentLineFlip && enableQrc) {
                            paint = highlightPaint;
                            uilines.get(m).drawGradientProgress(canvas, (int) x, startBase + highlightPaint.getBaseLine(), time,
                                    normalPaint, highlightPaint, highlightPaintBack);
                        } else if (primaryLyric.mType == 30) {
                            paint = normalPaint;
                            uilines.get(m).drawPlain(canvas, (int) x, startBase + paint.getBaseLine(), paint);
                        } else {
                            paint = currentLineFlip ? highlightPaint : normalPaint;
                            uilines.get(m).drawPlain(canvas, (int) x, startBase + paint.getBaseLine(), paint);
                        }

                        // 当前句的首行滚动到目标位置
                        if (primaryLyric.mType != 30 && num == currentLine && m == 0) {
                            animateScrollTo(getCenteredY(startBase, paint), getScrollThreshold());
                        }

                        // Advances by the paint actually used, matching computeContentHeight when
                        // currentLine is the same.
                        startBase += paint.getLineHeight();
                    }

                    // 翻译区域
                    if (num < secSentences.size()) {
                        uilines = secSentences.get(num).getUiLines();
                        for (int m = 0; m < uilines.size(); m++) {
                            // Uses the same margins and trPaint heights as computeContentHeight,
                            // so the drawn translation fits the measured height.
                            startBase += m == 0 ? trMargin : lineMargin;
                            com.bribetro.ui.base.LyricLine line = uilines.get(m);
                            line.drawPlain(canvas, (int) x, startBase + trPaint.getBaseLine(), trPaint);

                            startBase += trPaint.getLineHeight();
                        }
                    }
                    num++;
                }
            }
        }

        private int getScrollThreshold() {
            // Five normal lines with their margins: a line height of 40 and margin of 10 gives 250
            // pixels.
            return (normalPaint.getLineHeight() + lineMargin) * 5;
        }

        /**
         * 获取 y 居中位置
         */
        private int getCenteredY(int orignY, LyricPaint paint) {
            // Without CENTER gravity, the line's top is the target. With CENTER, the line's middle
            // is placed at the middle of the ScrollView: a line at 800, 40 high, in a 400-high
            // parent gives 800 + 20 - 200 = 620. Early lines yield negative targets.
            int y = orignY;
            if (verticalGravity == Gravity.CENTER) {
                View vg = (View) getParent();
                y = orignY + (paint.getLineHeight() / 2) - (vg.getMeasuredHeight() / 2);
            }
            return y;
        }
    }

    private static final int MSG_REVERT = 17;
    private static final int MSG_SCROLL_STOPPED = 18;
    private static final int MSG_DRAW = 19;

    /**
     * Runs on the main looper, so it can touch the view fields directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REVERT:
                    touching = false;
                    break;
                case MSG_SCROLL_STOPPED:

                    int curScrollY = getScrollY();
                    // Reposts itself every 50 ms while the scroll Y keeps changing. The first
                    // reading equal to the previous one ends the polling.
                    if (lastScrollY != curScrollY) {
                        lastScrollY = curScrollY;
                        mHandler.sendEmptyMessageDelayed(MSG_SCROLL_STOPPED, 50);
                    }
                    break;
                case MSG_DRAW:
                    lyricView.invalidate();
                    break;
            }
        }
    };
}

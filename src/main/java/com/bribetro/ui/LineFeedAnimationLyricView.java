/*
 * Shows time-synced lyrics in a ScrollView whose only child is an inner content view that lays out
 * each primary lyric item, with an optional secondary item under it, and draws the current item
 * highlighted. The outer setters forward to the inner view, posting to the main thread when called
 * from another thread. On each frame the inner onDraw finds the current item from the playback
 * time and, when that item changes, animates text size, alpha and position over lineFeedDuration.
 * It then asks the outer view to scroll the item into place through the separate Scroller that
 * computeScroll drives. A touch sets userScrolling, which blocks automatic scrolling until a
 * main-thread Handler message clears it, three seconds after release if playback is running.
 */
package com.bribetro.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.bribetro.R;
import com.bribetro.core.PaintConfig;
import com.bribetro.core.Sentence;
import com.bribetro.model.LyricGroup;
import com.bribetro.ui.base.BaseLyricView;
import com.bribetro.ui.base.LyricLine;
import com.bribetro.ui.base.LyricPaint;
import com.bribetro.util.ColorUtils;
import com.bribetro.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class LineFeedAnimationLyricView extends ScrollView {

    /**
     * Substrings checked by isCreditLine with contains, so a match can sit anywhere in a line;
     * both the ASCII and full-width colon forms are listed. A highlighted line that matches skips
     * the line-feed animation and is drawn without highlight. Each inner view copies this list
     * when it is built.
     */
    private static final CopyOnWriteArrayList<String> CREDIT_PREFIXES = new CopyOnWriteArrayList<>();

    static {
        CREDIT_PREFIXES.add("词:");
        CREDIT_PREFIXES.add("曲:");
        CREDIT_PREFIXES.add("编曲:");
        CREDIT_PREFIXES.add("ci:");
        CREDIT_PREFIXES.add("qu:");
        CREDIT_PREFIXES.add("Written by:");
        CREDIT_PREFIXES.add("词：");
        CREDIT_PREFIXES.add("曲：");
        CREDIT_PREFIXES.add("编曲：");
        CREDIT_PREFIXES.add("ci：");
        CREDIT_PREFIXES.add("qu：");
        CREDIT_PREFIXES.add("Written by：");
        CREDIT_PREFIXES.add("OP：");
        CREDIT_PREFIXES.add("SP：");
        CREDIT_PREFIXES.add("录音：");
        CREDIT_PREFIXES.add("和声：");
        CREDIT_PREFIXES.add("曲绘：");
        CREDIT_PREFIXES.add("美工：");
        CREDIT_PREFIXES.add("出品人：");
        CREDIT_PREFIXES.add("母带后期处理录音室：");
        CREDIT_PREFIXES.add("制作人：");
    }

    /**
     * Auto-scroll driver, separate from the fling OverScroller that ScrollView keeps privately. It
     * is replaced whenever a new scroll interpolator is set, so any scroll it was running is
     * dropped.
     */
    protected Scroller scroller;
    protected LyricContentView lyricView;
    /**
     * Milliseconds; it is also the starting value of lineFeedDuration.
     */
    private int defaultDuration = 420;
    protected boolean mScrollEnable = true;
    protected boolean userScrolling = false;
    private int lastScrollTarget = 0;
    /**
     * Cubic Bezier with control points (0.3, 0.98) and (1, 1), so the scroll covers most of its
     * distance early and then eases into the target.
     */
    private Interpolator scrollInterpolator = PathInterpolatorCompat.create(0.3f, 0.98f, 1.0f, 1.0f);
    /**
     * One value drives three things: the auto-scroll length, the inner text animation length, and
     * the short-line threshold in onDraw, which is max(lineFeedDuration, 670) ms.
     */
    private long lineFeedDuration = defaultDuration;
    /**
     * The inner onDraw passes this to findHighlightLine, which returns -1 for any y above the
     * content height, so at this starting value no line gets the touch highlight.
     */
    private float highlightY = Float.MAX_VALUE;
    private ArrayList<ScrollListener> scrollListeners = new ArrayList<>();

    public LineFeedAnimationLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The Scroller must exist before the first draw because the inner view's onDraw calls the
     * scroll methods, which read it. The inner view gets the same AttributeSet when there is one,
     * so its base class sees the same XML attributes.
     */
    private void init(Context context, AttributeSet attrs) {
        scroller = new Scroller(context, scrollInterpolator);
        if (attrs != null) {
            lyricView = new LyricContentView(context, attrs);
        } else {
            lyricView = new LyricContentView(context);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER_HORIZONTAL);
        addView(lyricView, layoutParams);
    }

    /**
     * The array is passed through as is: index 0 is the primary lyric and the index held by
     * secondLyricIndex (1 by default) is the secondary one. From a background thread the call
     * returns before the lyric is applied, because the work is posted to the UI thread.
     */
    public void setLyric(final com.bribetro.core.LyricLine... lyrics) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                public void run() {
                    lyricView.setLyric(lyrics);
                }
            });
        } else {
            lyricView.setLyric(lyrics);
        }
    }

    /**
     * Color setters make the inner view rebuild its animation paint copies, so the next animation
     * interpolates toward the new colors.
     */
    public void setColor(final int color) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                public void run() {
                    lyricView.setColor(color);
                }
            });
        } else {
            lyricView.setColor(color);
        }
    }

    public void setHColor(final int color) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                public void run() {
                    lyricView.setHColor(color);
                }
            });
        } else {
            lyricView.setHColor(color);
        }
    }

    public void setTRColor(final int color) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                public void run() {
                    lyricView.setTRColor(color);
                }
            });
        } else {
            lyricView.setTRColor(color);
        }
    }

    /**
     * Size setters make the inner view rebuild its paints and request a layout, because both line
     * wrapping and the content height depend on text size.
     */
    public void setHTextSize(final float size) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                public void run() {
                    lyricView.setHTextSize(size);
                }
            });
        } else {
            lyricView.setHTextSize(size);
        }
    }

    public void setTextSize(final float size) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                public void run() {
                    lyricView.setTextSize(size);
                }
            });
        } else {
            lyricView.setTextSize(size);
        }
    }

    public void setTrTextSize(final float size) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                public void run() {
                    lyricView.setTrTextSize(size);
                }
            });
        } else {
            lyricView.setTrTextSize(size);
        }
    }

    public void setSentenceMargin(final int margin) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                public void run() {
                    lyricView.setSentenceMargin(margin);
                }
            });
        } else {
            lyricView.setSentenceMargin(margin);
        }
    }

    public void setTrMargin(final int margin) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                public void run() {
                    lyricView.setTrMargin(margin);
                }
            });
        } else {
            lyricView.setTrMargin(margin);
        }
    }

    /**
     * Posts even when already on the main thread, so the change runs after the current frame. The
     * queued reset of userScrolling lets the instant re-scroll requested by the inner view happen
     * even if the user had been dragging.
     */
    public void setSecondLyricIndex(final int index) {
        post(new Runnable() {
            public void run() {
                resetUserScrolling();
                lyricView.setSecondLyricIndex(index);
            }
        });
    }

    public void setTypeFace(final Typeface typeface) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                public void run() {
                    lyricView.setTypeFace(typeface);
                }
            });
        } else {
            lyricView.setTypeFace(typeface);
        }
    }

    public void setVerticalGravity(final int gravity) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                public void run() {
                    lyricView.setVerticalGravity(gravity);
                }
            });
        } else {
            lyricView.setVerticalGravity(gravity);
        }
    }

    public void setHorizontalGravity(final int gravity) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                public void run() {
                    lyricView.setHorizontalGravity(gravity);
                }
            });
        } else {
            lyricView.setHorizontalGravity(gravity);
        }
    }

    /**
     * When the inner view reports a positive getLineHeight(), that value becomes this view's exact
     * height and the parent's height spec is ignored; otherwise the spec is measured normally.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = lyricView.getLineHeight();
        if (height > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void computeScroll() {
        // getDuration() > 0 skips a Scroller that was never started; computeScrollOffset advances
        // it. Each step is handed to ScrollView.smoothScrollTo, and postInvalidate schedules
        // another frame so this repeats until the Scroller finishes. While userScrolling is set,
        // the Scroller keeps running but its positions are not applied.
        if (scroller.getDuration() > 0 && scroller.computeScrollOffset() && !userScrolling) {
            smoothScrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while scrolling is disabled leaves the gesture to other views.
        if (!mScrollEnable) {
            return false;
        }

        int action = ev.getAction();
        switch (action) {
            // A new touch cancels both pending messages, so a resume scheduled by an earlier
            // release cannot snap the view back while the finger is down.
            case MotionEvent.ACTION_DOWN:
                userScrolling = true;
                mHandler.removeMessages(MSG_RESET_USER_SCROLLING);
                mHandler.removeMessages(MSG_RESUME_AUTO_SCROLL);
                break;

            case MotionEvent.ACTION_MOVE:
                userScrolling = true;
                mHandler.removeMessages(MSG_RESET_USER_SCROLLING);
                mHandler.removeMessages(MSG_RESUME_AUTO_SCROLL);
                // Each move stops the auto-scroller so it does not compete with the drag, then
                // ScrollView handles the drag.
                stopScrolling();
                return super.onTouchEvent(ev);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeMessages(MSG_RESET_USER_SCROLLING);
                mHandler.removeMessages(MSG_RESUME_AUTO_SCROLL);

                // Resume is scheduled only for scrollable lyric types while playing. Otherwise
                // userScrolling stays true until resetUserScrolling runs, and auto-scrolling stays
                // off.
                if (lyricView != null && lyricView.isLyricScrollable() && lyricView.isPlaying()) {
                    mHandler.sendEmptyMessageDelayed(MSG_RESUME_AUTO_SCROLL, MSG_FREEZE_DURATION);
                }
                break;

            default:
                stopScrolling();
                return super.onTouchEvent(ev);
        }

        // DOWN, UP and CANCEL end up here: the auto-scroller stops and ScrollView gets the event,
        // so a release can still start a fling.
        stopScrolling();
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Listeners are told before super applies the new position, so getScrollY() inside a
        // listener still returns the old offset.
        int listenerCount = scrollListeners.size();
        for (int i = 0; i < listenerCount; i++) {
            ScrollListener listener = scrollListeners.get(i);
            listener.onOverScrollChanged();
        }

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * onOverScrollChanged follows each onOverScrolled call; onScrollResumed follows an automatic
     * resume after the touch freeze.
     */
    public interface ScrollListener {
        void onOverScrollChanged();
        void onScrollResumed();
    }

    /**
     * Reads ScrollView's private mScroller field by reflection to learn whether a fling is still
     * running. Any exception is logged and the method reports false, which lets the auto-scroll
     * methods go ahead.
     */
    public boolean isScrolling() {
        boolean isScrolling = false;
        try {
            Field scrollerField = ScrollView.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            OverScroller overScroller = (OverScroller) scrollerField.get(this);

            Method isFinishedMethod = OverScroller.class.getMethod("isFinished");
            boolean isFinished = (boolean) isFinishedMethod.invoke(overScroller);
            isScrolling = !isFinished;
        } catch (Exception e) {
            Logger.e("LineFeedAnimationLyricView", e);
        }
        return isScrolling;
    }

    protected void scrollToLineAnimated(int targetY, final int offset) {
        // No auto-scroll while a finger is down or a fling is still moving.
        if (userScrolling || isScrolling()) {
            return;
        }

        // Skips only when the target equals the Scroller's final Y and the view is already there.
        // Callers pass offset 0, so scrollDelta < offset is never true. Example: final 300,
        // scrollY 300, target 300 returns; with scrollY 280 the delta is 20, so it scrolls from
        // 280 back to 300.
        final int scrollDiff = targetY - scroller.getFinalY();
        final int scrollDelta = Math.abs(getScrollY() - scroller.getFinalY());
        if (scrollDiff == 0 && (scrollDelta <= 0 || scrollDelta < offset)) {
            return;
        }

        stopScrolling();
        // After a drag or fling the real scroll offset differs from the Scroller's end point.
        // Rebasing makes the new scroll start where the content actually is. Example: final 500,
        // scrollY 280, target 400 gives deltaY 120, animating 280 to 400.
        if (getScrollY() != scroller.getFinalY()) {
            scroller.setFinalY(getScrollY());
        }

        final int deltaY = targetY - scroller.getFinalY();
        scroller.startScroll(scroller.getFinalX(),
                scroller.getFinalY(),
                0,
                deltaY,
                (int) lineFeedDuration);
        // Kept so the resume message can scroll back to the same line after a touch freeze.
        lastScrollTarget = targetY;
        // invalidate leads to computeScroll, which applies the Scroller's positions.
        invalidate();
    }

    /**
     * Same guard and skip rule as the animated version, but jumps in one step. The Scroller's
     * final Y is set to the target so the next animated call compares against the position
     * actually reached.
     */
    protected void scrollToLineInstant(int targetY, final int offset) {
        if (userScrolling || isScrolling()) {
            return;
        }

        final int scrollDiff = targetY - scroller.getFinalY();
        final int scrollDelta = Math.abs(getScrollY() - scroller.getFinalY());
        if (scrollDiff == 0 && (scrollDelta <= 0 || scrollDelta < offset)) {
            return;
        }

        scroller.setFinalY(targetY);
        stopScrolling();
        scrollTo(getScrollX(), targetY);
        lastScrollTarget = targetY;
        invalidate();
    }

    /**
     * forceFinished leaves the current position where it stopped. Callers that start a new scroll
     * afterwards realign from getScrollY(). A failure is only logged.
     */
    protected void stopScrolling() {
        try {
            if (scroller != null && !scroller.isFinished()) {
                scroller.forceFinished(true);
            }
        } catch (Exception e) {
            Logger.e("LineFeedAnimationLyricView", e);
        }
    }

    /**
     * The inner view reads the outer scroll offset and height only through these two methods.
     */
    protected int getOutScrollY() {
        return getScrollY();
    }

    protected int getOutMeasuredHeight() {
        return getMeasuredHeight();
    }

    /**
     * Message ids for the main-thread handler below; the freeze is how long, in ms, auto-scroll
     * waits after a touch ends.
     */
    private static final int MSG_RESET_USER_SCROLLING = 17;
    private static final int MSG_RESUME_AUTO_SCROLL = 18;
    private static final long MSG_FREEZE_DURATION = 3000;

    /**
     * Bound to the main looper, so userScrolling changes on the UI thread. On resume the listeners
     * are notified even when scrollToLineAnimated returns early because a fling is still moving.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESET_USER_SCROLLING:
                    userScrolling = false;
                    break;
                case MSG_RESUME_AUTO_SCROLL:
                    userScrolling = false;
                    if (lyricView != null && lyricView.isPlaying()) {
                        scrollToLineAnimated(lastScrollTarget, 0);
                        for (ScrollListener listener : scrollListeners) {
                            listener.onScrollResumed();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 是否允许滚动
     */
    public void setScrollable(boolean enable) {
        mScrollEnable = enable;
    }

    /**
     * 设置换行歌词是否按较小字号排版
     */
    public void setWrapBySmallTextSize(boolean wrapBySmallTextSize) {
        if (lyricView != null) {
            lyricView.setWrapBySmallTextSize(wrapBySmallTextSize);
        }
    }

    /**
     * 设置换行动画模式，小于等于 0 时关闭换行动画
     */
    public void setLineFeedAnimationMode(int mode) {
        if (lyricView != null) {
            lyricView.setLineFeedAnimationMode(mode);
        }
    }

    /**
     * 设置换行动画时间
     */
    public void setLineFeedAnimationDuration(long duration) {
        // Zero or negative durations are ignored and the previous value stays, 420 ms at first.
        if (duration > 0) {
            lineFeedDuration = duration;
        }
    }

    /**
     * 设置页面顶部内容距离页面最上方的空间
     */
    public void setTopMargin(final int top) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    lyricView.setTopMargin(top);
                }
            });
        } else {
            lyricView.setTopMargin(top);
        }
    }

    /**
     * 设置页面底部内容距离页面底部的空间
     */
    public void setBottomMargin(final int bottom) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    lyricView.setBottomMargin(bottom);
                }
            });
        } else {
            lyricView.setBottomMargin(bottom);
        }
    }

    /**
     * Removing first keeps at most one reset queued. The flag clears when the message is handled,
     * not during this call.
     */
    public void resetUserScrolling() {
        mHandler.removeMessages(MSG_RESET_USER_SCROLLING);
        mHandler.sendEmptyMessage(MSG_RESET_USER_SCROLLING);
    }

    /**
     * 设置文本动画插值器
     */
    public void setLFAnimationInterpolator(Interpolator interpolator) {
        if (lyricView != null) {
            lyricView.setLFAnimationInterpolator(interpolator);
        }
    }

    /**
     * 设置滚动插值器
     */
    public void setLFAnimationScrollInterpolator(Interpolator interpolator) {
        // Affects only the outer auto-scroll; setLFAnimationInterpolator sets the curve for the
        // text-size and position animation. The new Scroller starts at final Y 0, and the rebasing
        // step in scrollToLineAnimated moves it to the real offset on the next scroll.
        if (interpolator != null) {
            scrollInterpolator = interpolator;
            scroller = new Scroller(getContext(), scrollInterpolator);
        }
    }

    /**
     * Lays out and draws the lyric items. The sequence is onMeasure (wrap text, then compute
     * height), onDraw (pick the current item, step the animation, draw, then request a scroll),
     * and startLineAnimation / applyAnimationFrame for the transition. Fields without a visible
     * declaration, such as the base paints, margins, renderHandler and gravity, come from
     * BaseLyricView.
     */
    protected class LyricContentView extends BaseLyricView {

        /**
         * Both are copies built in setLyric or setSecondLyricIndex; generate and regenerateItem
         * rewrap them in place.
         */
        private com.bribetro.core.LyricLine lyricData;
        private com.bribetro.core.LyricLine secondLyricData;
        private int lineSpacing;
        private com.bribetro.core.LyricLine[] lyricArray;

        /**
         * Copies of the base paints that applyAnimationFrame changes on every frame, so the base
         * paints keep their configured size and color. They are rebuilt by refreshPaints.
         */
        private LyricPaint animHighlightPaint;
        private LyricPaint animNormalPaint;
        private LyricPaint animHighlightBasePaint;
        private LyricPaint animHighlightSecondaryPaint;
        private LyricPaint animTranslationPaint;
        private LyricPaint animTranslationHighlightPaint;
        private LyricPaint animTranslationNormalPaint;

        private int contentHeight = 0;
        private int viewWidth = 0;
        private int highlightIndex = -1;
        /**
         * Top of each item drawn in the last onDraw, by item index starting at 0.
         * findHighlightLine reads it before onDraw clears and refills it.
         */
        private final CopyOnWriteArrayList<Integer> lineTops = new CopyOnWriteArrayList<>();

        /**
         * Above 0 the line-feed animation is on; exactly 1 also draws the two changing lines from
         * bitmap snapshots. lineFeedEnabled is computed from it once here and must be updated with
         * it, as setLineFeedAnimationMode does.
         */
        private int lineFeedMode = 1;
        private boolean lineFeedEnabled = lineFeedMode > 0;
        private boolean wrapBySmallTextSize = true;

        private Interpolator lfScrollInterpolator = PathInterpolatorCompat.create(0.3f, 0.98f, 1.0f, 1.0f);

        private long animStartTime = 0;
        private boolean animating = false;

        /**
         * These hold the values ColorUtils.getAlpha returns, kept as floats so applyAnimationFrame
         * can interpolate them before passing them back through ColorUtils.applyAlpha.
         */
        private float normalColor = 0f;
        private float highlightColor = 0f;
        private float translationNormalColor = 0f;
        private float translationHighlightColor = 0f;

        private float normalTextSize = 0f;
        private float highlightTextSize = 0f;

        /**
         * lastHighlightIndex is the item highlighted in the previous frame; -1 forces the next
         * frame to treat its item as new. switchedIndex is the item leaving the highlight, or -1
         * when that item was not drawn highlighted, as recorded in highlightFlag.
         */
        private int lastHighlightIndex = -1;
        private int switchedIndex = -1;
        private boolean highlightFlag = false;

        /**
         * Each array is {top, height} in content coordinates as returned by computeLineBounds;
         * from and to are the start and end of the incoming item and of the item after it.
         */
        private int[] fromBounds = null;
        private int[] toBounds = null;
        private int[] fromSecondBounds = null;
        private int[] toSecondBounds = null;

        private boolean secondLineHasContent = false;
        private boolean lineHasContent = false;

        /**
         * Interpolated tops for the incoming item and the item after it. onDraw overrides drawTop
         * with them, so every following item moves with the animation.
         */
        private int animTopMargin = 0;
        private int animSecondTopMargin = 0;

        /**
         * Per-UI-line snapshots for mode 1, drawn scaled instead of text. The stroke paints only
         * carry the animated alpha for those bitmap draws.
         */
        private ArrayList<Bitmap> highlightBitmaps = new ArrayList<Bitmap>();
        private ArrayList<Bitmap> normalBitmaps = new ArrayList<Bitmap>();
        private Paint highlightStrokePaint = new Paint();
        private Paint normalStrokePaint = new Paint();

        private int mTopMargin = 0;
        private int mBottomMargin = 0;

        /**
         * playPosition is the last drawn time and is used while paused; playing selects between it
         * and renderHandler.getCurrentTime().
         */
        private AtomicLong playPosition = new AtomicLong(0);
        private AtomicBoolean playing = new AtomicBoolean(false);
        // 副文本在歌词数组中的下标，-1 表示没有副文本
        private AtomicInteger secondLyricIndex = new AtomicInteger(1);

        /**
         * Only a duration and listeners are configured on it, no view property, so it serves as a
         * timer whose callbacks invalidate the view.
         */
        private ViewPropertyAnimatorCompat animator = ViewCompat.animate(this);

        /**
         * One-shot requests that onDraw clears at the end of every frame.
         */
        private boolean instantScroll = false;
        private boolean skipAnimation = false;

        /**
         * With normal size 40 and highlight size 50: highlightScaleFrom = 1.25 and
         * highlightScaleRatio = 0.8. Bitmaps rendered at highlight size are drawn at 0.8 scale to
         * look like normal size.
         */
        private float highlightScaleFrom = 1f;
        private float highlightScaleRatio = 1f;
        private float highlightScale = 1f;
        private float highlightAlphaScale = 1f;

        private final CopyOnWriteArrayList<String> creditPrefixes = new CopyOnWriteArrayList<>(CREDIT_PREFIXES);

        public LyricContentView(Context context) {
            super(context);
            setId(R.id.inner_lyric_view);
            initPaintsAndMargins();
        }

        public LyricContentView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setId(R.id.inner_lyric_view);
            initPaintsAndMargins();
        }

        /**
         * Non-zero sentenceMargin also seeds the top and bottom padding. lineSpacing mirrors
         * trMargin and is used between group lines. The render handler's layout flag follows
         * whether line-feed animation is on.
         */
        private void initPaintsAndMargins() {
            if (sentenceMargin > 0) {
                mTopMargin = sentenceMargin;
                mBottomMargin = sentenceMargin;
            }

            lineSpacing = trMargin;

            refreshPaints();
            if (renderHandler != null) {
                renderHandler.setLayoutEnabled(lineFeedEnabled);
            }
        }

        /**
         * Must run after any change to the base paints, because the animation copies, the start
         * and end sizes and alphas, and the scale ratios are all taken from them here.
         * lowlightPaint gets the normal color with the highlight alpha. Both translation animation
         * paints start from trPaint's color with the highlight alpha.
         */
        private void refreshPaints() {
            normalColor = ColorUtils.getAlpha(normalPaint.getColor());
            highlightColor = ColorUtils.getAlpha(highlightPaint.getColor());

            normalTextSize = normalPaint.getTextSize();
            highlightTextSize = highlightPaint.getTextSize();

            animHighlightPaint = highlightPaint.copy();
            animNormalPaint = normalPaint.copy();

            lowlightPaint.setColor(ColorUtils.applyAlpha((int) highlightColor, normalPaint.getColor()));
            animHighlightBasePaint = lowlightPaint.copy();
            animHighlightSecondaryPaint = highlightPaintBack.copy();

            translationNormalColor = ColorUtils.getAlpha(trPaint.getColor());
            translationHighlightColor = highlightColor;
            animTranslationPaint = trPaint.copy();
            animTranslationPaint.setColor(ColorUtils.applyAlpha((int) translationHighlightColor, trPaint.getColor()));
            animTranslationHighlightPaint = animTranslationPaint.copy();
            animTranslationNormalPaint = animTranslationPaint.copy();

            highlightScaleFrom = highlightTextSize / normalTextSize;
            highlightScaleRatio = normalTextSize / highlightTextSize;

            highlightStrokePaint.setStyle(Paint.Style.STROKE);
            normalStrokePaint.setStyle(Paint.Style.STROKE);
        }

        /**
         * The position is not used; before the first measure gives a width it reports
         * TIMER_VALID_NO_DRAW, after that TIMER_VALID.
         */
        @Override
        public int onTick(long position) {
            if (viewWidth <= 0) {
                return TIMER_VALID_NO_DRAW;
            }

            return TIMER_VALID;
        }

        /**
         * Must follow the same stacking as onDraw, or the last lines end up outside the scroll
         * range. Height is the top margin, plus sentenceMargin between items, plus each item's UI
         * lines, plus its secondary lines, plus a bottom reserve.
         */
        private int measureContentHeight() {
            if (!com.bribetro.core.LyricLine.hasItems(lyricData)) {
                return 0;
            }

            ArrayList<Sentence> linesList = new ArrayList<>(lyricData.mItems);
            ArrayList<Sentence> linesSecondList = new ArrayList<>();
            if (com.bribetro.core.LyricLine.hasItems(secondLyricData)) {
                linesSecondList = new ArrayList<>(secondLyricData.mItems);
            }

            int height = mTopMargin;
            final int linesListSize = linesList.size();
            for (int i = 0; i < linesListSize; i++) {
                if (i != 0) {
                    height += sentenceMargin;
                }

                Sentence line = linesList.get(i);

                // Type 40 items are LyricGroups measured by UI line count. Example for group type
                // 1 with 2 lines, normal line height 60 and spacing 10: 2 × 70 − 10 +
                // sentenceMargin = 130 + sentenceMargin. Type 2 keeps the trailing spacing and
                // adds no margin.
                if (lyricData.mType == 40) {
                    LyricGroup group = (LyricGroup) line;
                    if (group.type == 1) {
                        height += (group.getUiLineCount() * (normalPaint.getLineHeight() + lineSpacing) - lineSpacing + sentenceMargin);
                    } else if (group.type == 2) {
                        height += group.getUiLineCount() * (trPaint.getLineHeight() + lineSpacing);
                    } else {
                        height += (group.getUiLineCount() * (trPaint.getLineHeight() + lineSpacing) - lineSpacing + sentenceMargin);
                    }
                } else {
                    ArrayList<LyricLine> text = line.getUiLines();
                    for (int j = 0; j < text.size(); j++) {
                        if (j != 0) {
                            height += lineMargin;
                        }
                        // The highlighted item is measured at highlight size, so a change of
                        // highlightIndex changes the height, which is why startLineAnimation may
                        // request a new layout.
                        height += ((i == highlightIndex) ? highlightPaint : normalPaint).getLineHeight();
                    }
                }

                if (i < linesSecondList.size() && !isSpecialLineType()) {
                    ArrayList<LyricLine> text = linesSecondList.get(i).getUiLines();
                    for (int j = 0; j < text.size(); j++) {
                        // trMargin goes above the first secondary line and lineMargin between the
                        // rest, matching the drawing loop.
                        height += (j == 0 ? trMargin : lineMargin);
                        height += trPaint.getLineHeight();
                    }
                }
            }

            // The reserve lets the last line scroll up to the middle. Example: outer height 800
            // and bottom margin 100 add 400; a bottom margin of 500 adds 500.
            height += Math.max(LineFeedAnimationLyricView.this.getOutMeasuredHeight() / 2.0D, mBottomMargin);
            return height;
        }

        public void setLyric(com.bribetro.core.LyricLine... lyrics) {
            // Kept so setSecondLyricIndex can pick another secondary lyric later without a new
            // setLyric call.
            this.lyricArray = lyrics;

            boolean hasLyric = false;
            if (lyrics != null && lyrics.length > 0) {
                if (lyrics[0] != null) {
                    // Same-tag replacement of a non-empty lyric counts as the same song: the copy
                    // is swapped in, but highlight state is kept and no layout or redraw is
                    // requested.
                    hasLyric = lyricData != null && !lyricData.isEmpty() && lyricData.isSameTag(lyrics[0]);
                    this.lyricData = new com.bribetro.core.LyricLine(lyrics[0]);
                } else {
                    this.lyricData = null;
                }

                int idx = secondLyricIndex.get();
                // The secondary lyric is read only when the index is in range and the slot is
                // non-null; otherwise it is cleared.
                if (idx > -1 && lyrics.length > idx && lyrics[idx] != null) {
                    secondLyricData = new com.bribetro.core.LyricLine(lyrics[idx]);
                } else {
                    secondLyricData = null;
                }
            } else {
                this.lyricData = null;
                secondLyricData = null;
            }

            if (!hasLyric) {
                lastHighlightIndex = -1;
                requestLayout();
                invalidate();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            if (viewWidth > 0) {
                // Rewrapping happens only when isLayoutChanged reports a new width or gravity. The
                // wrap paint depends on wrapBySmallTextSize: with highlight 50 and normal 40, true
                // picks normal (40) and false picks highlight (50). When highlight is not larger,
                // true picks highlight.
                if (lyricData != null && lyricData.isLayoutChanged(viewWidth, horizontalGravity)) {
                    PaintConfig config = new PaintConfig(highlightPaint, normalPaint, viewWidth);
                    config.setGravity(horizontalGravity);
                    LyricPaint paint = highlightPaint.getTextSize() > normalPaint.getTextSize()
                            ? (wrapBySmallTextSize
                            ? normalPaint : highlightPaint)
                            : (wrapBySmallTextSize
                            ? highlightPaint : normalPaint);
                    config.setPaint(paint);
                    lyricData.generate(config);
                }

                if (secondLyricData != null && secondLyricData.isLayoutChanged(viewWidth, horizontalGravity)) {
                    PaintConfig config = new PaintConfig(trPaint, trPaint, viewWidth);
                    config.setGravity(horizontalGravity);
                    secondLyricData.generate(config);
                }

                // With width 0, contentHeight keeps its previous value and the view is measured at
                // it.
                contentHeight = measureContentHeight();
            }

            super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final long startTime = System.currentTimeMillis();

            super.onDraw(canvas);
            // Uses lineTops from the previous frame, before it is cleared.
            int numberLineIdx = findHighlightLine(highlightY);

            lineTops.clear();

            long lastPosition = 0;
            if (com.bribetro.core.LyricLine.hasItems(lyricData)) {
                // Playing reads the live time from renderHandler; paused reuses the stored time.
                // Writing it back keeps the last drawn time for when playback stops.
                lastPosition = playing.get() ? renderHandler.getCurrentTime() : playPosition.get();
                playPosition.set(lastPosition);

                // findLineIndex, given the previous index, the items and the time, supplies the
                // item to highlight; the result indexes mItems directly below.
                highlightIndex = findLineIndex(highlightIndex, lyricData.mItems, lastPosition);
                boolean isCredits = isCreditLine(lyricData.mItems.get(highlightIndex).mText);
                // Credit lines and items shorter than max(lineFeedDuration, 670) ms get no
                // animation. Example: at 420 ms a 500 ms item qualifies; at 900 ms duration
                // anything under 900 does. The same flag turns directDraw off, so such items draw
                // with normalPaint.
                boolean diffTimeThreshold = isCredits ||
                        lyricData.mItems.get(highlightIndex).duration < Math.max(lineFeedDuration, 670L);
                boolean skipLineFeedAnimation = !lineFeedEnabled || isSpecialLineType();

                // A new item stops the old animation and starts one unless it is too short. For
                // the same item, a running animation advances by uptime until it has lasted longer
                // than lineFeedDuration.
                if (!skipLineFeedAnimation) {
                    if (lastHighlightIndex != highlightIndex) {
                        stopLineAnimation();
                        if (!diffTimeThreshold) {
                            startLineAnimation(highlightIndex);
                        }
                    } else if (animating) {
                        long currentupTime = getCurrentUpTimeMillis();
                        if (currentupTime - animStartTime > lineFeedDuration) {
                            stopLineAnimation();
                        } else {
                            applyAnimationFrame(highlightIndex, currentupTime);
                        }
                    }
                } else {
                    stopLineAnimation();
                }

                lastHighlightIndex = highlightIndex;

                // True when small-size wrapping is on, highlight text is larger, and some UI line
                // of the current item measured at highlight size is wider than the view. When not
                // animating, that item is rewrapped; only the side effect of hasLineContent is
                // wanted.
                boolean useSmallTextSize = wrapBySmallTextSize &&
                        highlightPaint.getTextSize() > normalPaint.getTextSize()
                        && hasWordWiderThanView(lyricData.mItems.get(highlightIndex), highlightPaint);
                if (lineFeedEnabled && !animating && useSmallTextSize && !isSpecialLineType()) {
                    hasLineContent(highlightIndex, false);
                }

                boolean directDraw = true;
                // Without directDraw, needHighlight stays false for the current item unless an
                // animation is running.
                if (diffTimeThreshold || (!lineFeedEnabled && useSmallTextSize)) {
                    directDraw = false;
                }

                List<Sentence> linesList = lyricData.mItems;
                List<Sentence> linesSecondList = new ArrayList<>();
                if (com.bribetro.core.LyricLine.hasItems(secondLyricData)) {
                    linesSecondList = secondLyricData.mItems;
                }

                int drawTop = mTopMargin;
                final int listSize = linesList.size();
                // Items whose top lies below this are not drawn, but their heights still advance
                // drawTop so later positions stay right.
                int viewBottom = LineFeedAnimationLyricView.this.getOutScrollY() + getMeasuredHeight();
                LyricPaint highlightPaintTemp = null;
                int highlightTop = -1;
                boolean trPaintCopy = false;

                for (int i = 0; i < listSize; i++) {
                    // sentenceNum above 0 caps drawing at that many items starting from the
                    // current one. Example: sentenceNum 2 and index 5 draw items 0 through 6.
                    if (sentenceNum > 0 && i > (highlightIndex + sentenceNum - 1)) {
                        break;
                    }

                    Sentence line = linesList.get(i);
                    LyricGroup group = null;
                    if (lyricData.mType == 40) {
                        group = (LyricGroup) line;
                    }

                    if (i != 0) {
                        if (group == null) {
                            drawTop += sentenceMargin;
                        } else {
                            // Groups of type 1 or 2 use sentenceMargin; other groups use
                            // lineSpacing.
                            drawTop += group.type == 1 ? sentenceMargin : group.type == 2 ? sentenceMargin : lineSpacing;
                        }
                    }

                    LyricPaint currentHighlightPaint = highlightPaint;
                    LyricPaint currentLowlightPaint = lowlightPaint;
                    LyricPaint currentHighlightPaintSecondary = highlightPaintBack;
                    LyricPaint currentTrPaint = animTranslationPaint;
                    boolean needHighlight = (i == highlightIndex && directDraw);

                    List<Bitmap> animImgList = null;
                    float imgScale = 1.0F;
                    Paint animStrokePaint = null;
                    // The outgoing item shrinks with animNormalPaint and normalBitmaps. The
                    // incoming item grows and jumps to animTopMargin, and the next item jumps to
                    // animSecondTopMargin, so everything after follows the animation.
                    if (animating) {
                        if (i == switchedIndex) {
                            currentHighlightPaint = animNormalPaint;
                            animImgList = normalBitmaps;
                            imgScale = highlightAlphaScale;
                            animStrokePaint = normalStrokePaint;
                            currentTrPaint = animTranslationNormalPaint;
                            needHighlight = true;
                        } else if (i == highlightIndex) {
                            currentHighlightPaint = animHighlightPaint;
                            currentLowlightPaint = animHighlightBasePaint;
                            currentHighlightPaintSecondary = animHighlightSecondaryPaint;
                            animImgList = highlightBitmaps;
                            imgScale = highlightScale;
                            animStrokePaint = highlightStrokePaint;
                            currentTrPaint = animTranslationHighlightPaint;
                            needHighlight = true;
                            drawTop = animTopMargin;
                        } else if (i == highlightIndex + 1) {
                            drawTop = animSecondTopMargin;
                        }
                    }

                    // One entry per item from index 0 until the loop breaks, so list position
                    // equals item index for findHighlightLine.
                    lineTops.add(drawTop);
                    if (i == highlightIndex) {
                        highlightFlag = needHighlight;
                        highlightTop = drawTop;
                    }

                    int bitmapSize = animImgList != null ? animImgList.size() : 0;
                    ArrayList<LyricLine> text = line.getUiLines();
                    // Special types and non-highlighted items always use normalPaint; the
                    // secondary paint switches to the animated or highlight copy only when
                    // highlighted.
                    currentHighlightPaint = needHighlight && !isSpecialLineType() ? currentHighlightPaint : normalPaint;
                    LyricPaint trDrawPaint = needHighlight ? currentTrPaint : trPaint;

                    // 高亮触摸位置所在的行
                    if (numberLineIdx == i) {
                        // Paints are copied before recoloring so the shared paints stay unchanged;
                        // trPaintCopy limits this to one item per frame.
                        if (!trPaintCopy && !isSpecialLineType()) {
                            currentHighlightPaint = currentHighlightPaint.copy();
                            currentHighlightPaint.setColor(currentTrPaint.getColor());
                            trDrawPaint = trDrawPaint.copy();
                            trDrawPaint.setColor(currentTrPaint.getColor());
                            trPaintCopy = true;
                        }
                    }

                    for (int j = 0; j < text.size(); j++) {
                        if (j != 0) {
                            // Group items space their UI lines with lineSpacing, others with
                            // lineMargin.
                            drawTop += (group == null ? lineMargin : lineSpacing);
                        }

                        boolean isVisible = drawTop <= viewBottom;
                        // Type 20 with enableQrc draws highlighted text with a progress gradient
                        // at lastPosition. In mode 1, while animating, the changing items draw
                        // their snapshots instead; a null snapshot falls back to text.
                        if (lyricData.mType == 20 && needHighlight && enableQrc) {
                            if (isVisible) {
                                if (animating && (switchedIndex == i || highlightIndex == i)
                                        && lineFeedMode == 1 && j < bitmapSize) {
                                    Bitmap bitmap = animImgList.get(j);
                                    if (bitmap != null) {
                                        RectF rectF = new RectF();
                                        // Scaled bitmap placed by horizontalOffset. Example: a 500
                                        // px incoming snapshot with ratio 0.8 starts 400 px wide
                                        // and reaches 500 at the end of the animation.
                                        rectF.left = horizontalOffset(bitmap.getWidth() * imgScale);
                                        rectF.top = drawTop;
                                        rectF.right = horizontalOffset(bitmap.getWidth() * imgScale) + bitmap.getWidth() * imgScale;
                                        rectF.bottom = drawTop + bitmap.getHeight() * imgScale;

                                        canvas.drawBitmap(bitmap, null, rectF, animStrokePaint);
                                    } else {
                                        text.get(j).drawGradientProgress(canvas, 0, drawTop + currentHighlightPaint.getBaseLine(), lastPosition, currentLowlightPaint, currentHighlightPaint, currentHighlightPaintSecondary);
                                    }
                                } else {
                                    text.get(j).drawGradientProgress(canvas, 0, drawTop + currentHighlightPaint.getBaseLine(), lastPosition, currentLowlightPaint, currentHighlightPaint, currentHighlightPaintSecondary);
                                }
                            }
                        } else if (isSpecialLineType()) {
                            // Special types draw every UI line with normalPaint and no highlight,
                            // whether visible or not.
                            text.get(j).drawWithOffset(canvas, 0, drawTop + currentHighlightPaint.getBaseLine(), currentHighlightPaint, false);
                        } else {
                            if (isVisible) {
                                if (animating && (switchedIndex == i || highlightIndex == i)
                                        && lineFeedMode == 1 && j < bitmapSize) {
                                    Bitmap bitmap = animImgList.get(j);
                                    if (bitmap != null) {
                                        RectF rectF = new RectF();
                                        rectF.left = horizontalOffset(bitmap.getWidth() * imgScale);
                                        rectF.top = drawTop;
                                        rectF.right = horizontalOffset(bitmap.getWidth() * imgScale) + bitmap.getWidth() * imgScale;
                                        rectF.bottom = drawTop + bitmap.getHeight() * imgScale;

                                        canvas.drawBitmap(bitmap, null, rectF, animStrokePaint);
                                    } else {
                                        text.get(j).drawWithOffset(canvas, 0, drawTop + currentHighlightPaint.getBaseLine(), currentHighlightPaint, needHighlight);
                                    }
                                } else {
                                    text.get(j).drawWithOffset(canvas, 0, drawTop + currentHighlightPaint.getBaseLine(),
                                            currentHighlightPaint, needHighlight);
                                }
                            }
                        }

                        // Advances by the height of the paint in use; for animated items that
                        // copy's text size changes each frame, so items below move smoothly.
                        drawTop += currentHighlightPaint.getLineHeight();
                    }

                    // Secondary lines follow their primary item, skipped for special types, with
                    // trMargin before the first.
                    if (i < linesSecondList.size() && !isSpecialLineType()) {
                        ArrayList<LyricLine> textSecondary = linesSecondList.get(i).getUiLines();
                        for (int j = 0; j < textSecondary.size(); j++) {
                            int lineHeight = trDrawPaint.getLineHeight();
                            drawTop += (j == 0 ? trMargin : lineMargin);
                            if (drawTop <= viewBottom) {
                                textSecondary.get(j).drawWithOffset(canvas, 0, drawTop + trDrawPaint.getBaseLine(), trDrawPaint, needHighlight);
                            }
                            drawTop += lineHeight;
                        }
                    }

                    if (highlightIndex == i) {
                        highlightPaintTemp = currentHighlightPaint;
                    }
                }

                // Outside an animation the view scrolls to align the current item; during one,
                // startLineAnimation has already scrolled to the target.
                if (!isSpecialLineType() && highlightPaintTemp != null && !animating) {
                    int y = alignCenter(highlightTop, highlightPaintTemp);
                    if (instantScroll) {
                        scrollToLineInstant(y, 0);
                    } else {
                        scrollToLineAnimated(y, 0);
                    }
                }
            }

            // Both flags are cleared on every frame, so a mark affects only the next draw.
            instantScroll = false;
            skipAnimation = false;

            if (animating) {
                final long endTime = System.currentTimeMillis();
                Logger.d("LineFeedAnimationLyricView",
                        "onDraw()...duration:" + (endTime - startTime));
            }
        }

        /**
         * CENTER puts the line's middle at the parent's middle. Example: top 1000, line height 60,
         * parent 800 gives 1030 − 400 = 630. Other gravities keep the top margin above the line:
         * top − mTopMargin.
         */
        private int alignCenter(int y, LyricPaint paint) {
            if (verticalGravity == Gravity.CENTER) {
                y += paint.getLineHeight() / 2;
                return y - ((View) getParent()).getMeasuredHeight() / 2;
            }
            return y - mTopMargin;
        }

        /**
         * y is a position inside the visible area; scrolling from the last top, it returns the
         * first item whose top is at or above y + scrollY + sentenceMargin/2. Example: tops [0,
         * 120, 260], scrollY 100, y 50, margin 20 give a limit of 160, so index 1.
         */
        public int findHighlightLine(float y) {
            if (y < 0 || y > getMeasuredHeight() || !com.bribetro.core.LyricLine.hasItems(lyricData)) {
                return -1;
            }

            for (int i = lineTops.size() - 1; i >= 0; --i) {
                if (isLineAboveScroll(lineTops.get(i), (int) y)) {
                    return i;
                }
            }
            return -1;
        }

        private boolean isLineAboveScroll(int top, int y) {
            return top <= y + LineFeedAnimationLyricView.this.getOutScrollY() + sentenceMargin / 2;
        }

        /**
         * Order matters: bounds are measured before and after rewrapping, from and to bounds are
         * taken, the scroll starts, snapshots are rendered, and then the first frame is applied.
         */
        private void startLineAnimation(int newHighlightIndex) {
            beginAnimation();

            // A previous item that was not drawn highlighted has nothing to shrink, so no outgoing
            // item is used.
            switchedIndex = highlightFlag ? lastHighlightIndex : -1;

            List<Sentence> lyric = new ArrayList<>();
            List<Sentence> smallLyric = new ArrayList<>();
            if (com.bribetro.core.LyricLine.hasItems(lyricData)) {
                lyric = lyricData.mItems;
            }
            if (com.bribetro.core.LyricLine.hasItems(secondLyricData)) {
                smallLyric = secondLyricData.mItems;
            }

            // Bounds before rewrapping; only the incoming and next item entries are used, as the
            // current layout.
            ArrayList<int[]> currentOffsets = computeLineBounds(lyric, smallLyric, highlightPaint, switchedIndex, newHighlightIndex);
            // Rewraps the outgoing item at normal size and the incoming item with the default
            // config; a non-zero result from either marks content.
            lineHasContent = hasLineContent(switchedIndex, true);
            secondLineHasContent = hasLineContent(newHighlightIndex, false);

            lyric = new ArrayList<>();
            smallLyric = new ArrayList<>();
            if (com.bribetro.core.LyricLine.hasItems(lyricData)) {
                lyric = lyricData.mItems;
            }
            if (com.bribetro.core.LyricLine.hasItems(secondLyricData)) {
                smallLyric = secondLyricData.mItems;
            }

            // The first call measures the outgoing item at highlight size and the incoming at
            // normal size (start state); the second measures the incoming at highlight size (end
            // state).
            ArrayList<int[]> futureOffsets = computeLineBounds(lyric, smallLyric, highlightPaint, switchedIndex, newHighlightIndex);
            ArrayList<int[]> futureOffsets2 = computeLineBounds(lyric, smallLyric, highlightPaint, newHighlightIndex, newHighlightIndex);
            fromBounds = futureOffsets.get(1);
            toBounds = futureOffsets2.get(1);
            fromSecondBounds = futureOffsets.get(2);
            toSecondBounds = futureOffsets2.get(2);

            // Moving the start back by the full duration makes the next onDraw find the animation
            // expired and stop it; this first frame is still applied at factor 0.
            if (skipAnimation) {
                animStartTime -= lineFeedDuration;
            }

            // Scrolls to the incoming item's final top less the top margin, whatever the vertical
            // gravity.
            if (instantScroll) {
                scrollToLineInstant(toBounds[0] - mTopMargin, 0);
            } else {
                scrollToLineAnimated(toBounds[0] - mTopMargin, 0);
            }

            // The next item must not start overlapping the outgoing item. Example: from bounds
            // {500, 120} end at 620; a current next top of 640 stays 640, while 600 becomes 620.
            if (lineHasContent || secondLineHasContent) {
                int fromSecondBottom = fromBounds[0] + fromBounds[1];
                int currentSecondTop = currentOffsets.get(2)[0];

                if (currentSecondTop > fromSecondBottom) {
                    fromSecondBounds[0] = currentSecondTop;
                } else {
                    fromSecondBounds[0] = fromSecondBottom;
                }
            }

            highlightBitmaps.clear();
            normalBitmaps.clear();
            // Snapshots are rebuilt on each animation start; outgoing lines are rendered at
            // highlight size, incoming lines with lowlightPaint for type 20 and highlightPaint
            // otherwise.
            if (1 == lineFeedMode) {
                if (switchedIndex > -1) {
                    List<LyricLine> text = lyric.get(switchedIndex).uiLines;
                    for (int i = 0; i < text.size(); i++) {
                        normalBitmaps.add(renderTextBitmap(text.get(i).mText, highlightPaint));
                    }
                }

                List<LyricLine> text = lyric.get(newHighlightIndex).uiLines;
                LyricPaint paint = lyricData.mType == 20 ? lowlightPaint : highlightPaint;
                paint = paint.copy();
                for (int i = 0; i < text.size(); i++) {
                    highlightBitmaps.add(renderTextBitmap(text.get(i).mText, paint));
                }
            }

            // Change in the incoming item's bottom between current and end layout. When it changes
            // while the content end is already inside the viewport, a new layout recomputes
            // contentHeight.
            int fromHeightDiff = (toBounds[0] + toBounds[1]) - currentOffsets.get(1)[0] - currentOffsets.get(1)[1];
            boolean bb = contentHeight - LineFeedAnimationLyricView.this.getOutScrollY() <= LineFeedAnimationLyricView.this.getOutMeasuredHeight();
            if (fromHeightDiff != 0 && bb) {
                requestLayout();
            }

            applyAnimationFrame(newHighlightIndex, animStartTime);
        }

        /**
         * Width is the measured text width rounded up, height is one line, and the text is drawn
         * at the baseline. Bitmap.createBitmap throws for zero width, so empty text yields null
         * and callers draw text instead.
         */
        private Bitmap renderTextBitmap(String text, LyricPaint paint) {
            Bitmap bitmap = null;
            try {
                bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)), paint.getLineHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawText(text, 0, paint.getBaseLine(), paint);
            } catch (Exception e) {
                Logger.e(TAG, "getBitmap ERROR：" + text, e);
            }
            return bitmap;
        }

        /**
         * cancelValueAnimator also turns the render handler's invalidation back on.
         */
        private void stopLineAnimation() {
            animating = false;
            cancelValueAnimator();
        }

        /**
         * The start time is taken before the animator starts so frames measure elapsed time from
         * the same point. The render handler stops invalidating while the animator's callbacks
         * drive redraws.
         */
        private void beginAnimation() {
            animStartTime = getCurrentUpTimeMillis();
            animating = true;
            try {
                startValueAnimator();
                if (renderHandler != null) {
                    renderHandler.setInvalidateEnabled(false);
                }
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }

        private void startValueAnimator() {
            cancelValueAnimator();
            // Each update only invalidates; onDraw computes the frame from uptime, not the
            // animator's fraction. The end callback clears the animation and redraws the static
            // layout; a cancel only redraws.
            animator.setDuration(lineFeedDuration).setListener(new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {

                }

                @Override
                public void onAnimationEnd(View view) {
                    stopLineAnimation();
                    invalidate();
                }

                @Override
                public void onAnimationCancel(View view) {
                    invalidate();
                }
            }).setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(View view) {
                    invalidate();
                }
            });
            animator.start();
        }

        private void cancelValueAnimator() {
            if (renderHandler != null) {
                renderHandler.setInvalidateEnabled(true);
            }
            try {
                animator.cancel();
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }

        /**
         * factor = interpolator(elapsed / duration). Example with sizes 40 to 50, alphas 153 to
         * 255 and factor 0.5: the incoming text size is 45, the outgoing is 45, the incoming alpha
         * is 204, and a top moving from 500 to 380 is at 440.
         */
        private void applyAnimationFrame(int currentLineIndex, long currentupTime) {
            float factor = lfScrollInterpolator.getInterpolation(((float) (currentupTime - animStartTime)) / (lineFeedDuration));
            float textSize = normalTextSize + (highlightTextSize - normalTextSize) * factor;
            int color = (int) (normalColor + (highlightColor - normalColor) * factor);

            animHighlightPaint.setColor(ColorUtils.applyAlpha(color, highlightPaint.getColor()));
            animHighlightPaint.setTextSize(textSize);
            animHighlightBasePaint.setTextSize(textSize);
            animHighlightSecondaryPaint.setTextSize(textSize);
            animNormalPaint.setTextSize(highlightTextSize + (normalTextSize - highlightTextSize) * factor);
            int alpha = (int) (translationNormalColor + (translationHighlightColor - translationNormalColor) * factor);
            animTranslationHighlightPaint.setColor(ColorUtils.applyAlpha(alpha, animTranslationPaint.getColor()));
            alpha = (int) (translationHighlightColor + (translationNormalColor - translationHighlightColor) * factor);
            animTranslationNormalPaint.setColor(ColorUtils.applyAlpha(alpha, animTranslationPaint.getColor()));

            // Tops are interpolated between the from and to bounds; the next item's top is rounded
            // up.
            animTopMargin = (int) (fromBounds[0] + factor * (toBounds[0] - fromBounds[0]));
            animSecondTopMargin = (int) Math.ceil(fromSecondBounds[0] + factor * (toSecondBounds[0] - fromSecondBounds[0]));

            // Snapshot scale and alpha are interpolated in opposite directions: the incoming item
            // rises from the normal to the highlight alpha and scale, and the outgoing item falls
            // back.
            if (1 == lineFeedMode) {
                highlightScale = (1 + (highlightScaleFrom - 1) * factor) * highlightScaleRatio;
                highlightAlphaScale = 1 - (1 - highlightScaleRatio) * factor;
                highlightStrokePaint.setAlpha(color);
                color = (int) (highlightColor + (normalColor - highlightColor) * factor);
                normalStrokePaint.setAlpha(color);
            }
        }

        /**
         * Returns three {top, height} pairs: [0] for the line matching the field switchedIndex
         * (not the parameter), [1] for newLineIndex, [2] for the line after it, where the walk
         * stops. Only switchLineIndex is measured at highlight size. Example: 2 UI lines at 60
         * with lineMargin 8 give 128; one translation line at 40 with trMargin 12 adds 52, so 180.
         * An out-of-range index returns all zeros.
         */
        private ArrayList<int[]> computeLineBounds(List<Sentence> lyricLines, List<Sentence> trLines, LyricPaint highlightPaint, int switchLineIndex, int newLineIndex) {
            ArrayList<int[]> bounds = new ArrayList<>();
            int[] lastBounds = {0, 0};
            int[] currentBounds = {0, 0};
            int[] nextBounds = {0, 0};
            bounds.add(lastBounds);
            bounds.add(currentBounds);
            bounds.add(nextBounds);

            if (lyricLines == null || newLineIndex <= -1 || lyricLines.size() <= newLineIndex) {
                return bounds;
            }

            int drawTop = mTopMargin;
            int trSize = trLines != null ?
                    trLines.size() :
                    0;
            final int listSize = lyricLines.size();
            for (int i = 0; i < listSize; i++) {
                if (i != 0) {
                    drawTop += sentenceMargin;
                }
                ArrayList<LyricLine> text = lyricLines.get(i).getUiLines();

                LyricPaint currentHighlightPaint = (i == switchLineIndex && highlightPaint != null) ?
                        highlightPaint : normalPaint;
                int top = 0;
                int textSize = text.size();
                if (textSize > 0) {
                    top += ((currentHighlightPaint.getLineHeight() * textSize) + (lineMargin * (textSize - 1)));
                }

                if (i < trSize) {
                    int trTextSize = trLines.get(i).getUiLines().size();
                    if (trTextSize > 0) {
                        top += ((trMargin + (trPaint.getLineHeight() * trTextSize)) + (lineMargin * (trTextSize - 1)));
                    }
                }

                if (i == switchedIndex) {
                    lastBounds[0] = drawTop;
                    lastBounds[1] = top;
                } else if (i == newLineIndex) {
                    currentBounds[0] = drawTop;
                    currentBounds[1] = top;
                } else if (i == newLineIndex + 1) {
                    nextBounds[0] = drawTop;
                    nextBounds[1] = top;
                    return bounds;
                }

                drawTop += top;
            }

            return bounds;
        }

        /**
         * Rewraps one item in both lyrics. isFrom wraps the primary item at normal size unless the
         * type is special. The result is true when either regenerateItem returns non-zero.
         */
        private boolean hasLineContent(int index, boolean isFrom) {
            boolean hasLyricContent = false;
            boolean hasTrContent = false;

            if (lyricData != null) {
                PaintConfig config = new PaintConfig(highlightPaint, normalPaint, viewWidth);
                config.setGravity(horizontalGravity);
                if (isFrom && !isSpecialLineType()) {
                    config.setPaint(normalPaint);
                }
                hasLyricContent = lyricData.regenerateItem(config, index) != 0;
            }

            if (secondLyricData != null) {
                PaintConfig config = new PaintConfig(trPaint, trPaint, viewWidth);
                config.setGravity(horizontalGravity);
                hasTrContent = secondLyricData.regenerateItem(config, index) != 0;
            }

            return hasLyricContent || hasTrContent;
        }

        public void setWrapBySmallTextSize(boolean wrapBySmallTextSize) {
            this.wrapBySmallTextSize = wrapBySmallTextSize;
        }

        /**
         * Zero or below turns the animation off and also turns off small-size wrapping; turning it
         * back on does not restore that setting.
         */
        public void setLineFeedAnimationMode(int mode) {
            lineFeedMode = mode;
            lineFeedEnabled = lineFeedMode > 0;
            if (renderHandler != null) {
                renderHandler.setLayoutEnabled(lineFeedEnabled);
            }

            if (!lineFeedEnabled) {
                setWrapBySmallTextSize(false);
            }
        }

        @Override
        public void stop() {
            super.stop();
            playing.set(false);
            stopLineAnimation();
        }

        /**
         * Any running animation is stopped before playing is set, so the next frame starts from a
         * static layout.
         */
        @Override
        public void start() {
            super.start();
            stopLineAnimation();
            playing.set(true);
        }

        @Override
        public void seek(long position) {
            // The lyric's offset is subtracted before seeking; the result is stored so a paused
            // view draws at the new time.
            if (lyricData != null) {
                position -= lyricData.mOffset;
            }
            super.seek(position);
            playPosition.set(position);
            stopLineAnimation();
            invalidate();
        }

        private long getCurrentUpTimeMillis() {
            return SystemClock.uptimeMillis();
        }

        @Override
        public void setColor(int color) {
            super.setColor(color);
            refreshPaints();
            invalidate();
        }

        @Override
        public void setHColor(int color) {
            // highlightPaintBack gets the color first, then the base setter runs, then the
            // animation copies are rebuilt.
            highlightPaintBack.setColor(color);
            super.setHColor(color);
            refreshPaints();
            invalidate();
        }

        @Override
        public void setTRColor(int color) {
            super.setTRColor(color);
            refreshPaints();
            invalidate();
        }

        public void setTopMargin(int margin) {
            // Negative margins are clamped to 0; both margins change the content height, hence the
            // new layout.
            mTopMargin = margin < 0 ? 0 : margin;
            requestLayout();
            invalidate();
        }

        public void setBottomMargin(int margin) {
            mBottomMargin = margin < 0 ? 0 : margin;
            requestLayout();
            invalidate();
        }

        public void setLFAnimationInterpolator(Interpolator interpolator) {
            if (interpolator != null) {
                lfScrollInterpolator = interpolator;
            }
        }

        public void setHTextSize(float textSize) {
            // The three paints used in the gradient draw are kept at one size so their passes line
            // up.
            highlightPaint.setTextSize(textSize);
            highlightPaintBack.setTextSize(textSize);
            lowlightPaint.setTextSize(textSize);
            refreshPaints();
            requestLayout();
            invalidate();
        }

        public void setTextSize(float textSize) {
            normalPaint.setTextSize(textSize);
            refreshPaints();
            requestLayout();
            invalidate();
        }

        public void setTrTextSize(float textSize) {
            trPaint.setTextSize(textSize);
            refreshPaints();
            requestLayout();
            invalidate();
        }

        public void setSentenceMargin(int margin) {
            sentenceMargin = margin;
            requestLayout();
            invalidate();
        }

        public void setTrMargin(int margin) {
            trMargin = margin;
            // lineSpacing mirrors trMargin and sets group spacing as well.
            lineSpacing = trMargin;
            requestLayout();
            invalidate();
        }

        public void setSecondLyricIndex(int index) {
            // Stops the animation, rebuilds the secondary lyric from the stored array, and makes
            // the next frame jump without animation.
            stopLineAnimation();

            secondLyricIndex.set(index);
            if (lyricArray != null && index > -1 && lyricArray.length > index && lyricArray[index] != null) {
                secondLyricData = new com.bribetro.core.LyricLine(lyricArray[index]);
            } else {
                secondLyricData = null;
            }

            markInstantScroll();
            markSkipAnimation();
            requestLayout();
            invalidate();
        }

        public void markInstantScroll() {
            instantScroll = true;
        }

        public void markSkipAnimation() {
            skipAnimation = true;
        }

        private boolean isCreditLine(String line) {
            // Null text is never a credit line; an exception while scanning is logged and reported
            // as no match.
            if (line == null) {
                return false;
            }
            try {
                for (String prefix : creditPrefixes) {
                    if (prefix != null && line.contains(prefix)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
            return false;
        }

        protected boolean isLyricScrollable() {
            // With no lyric the type counts as 0, which is not scrollable; types 30 and 40 are not
            // scrollable either.
            int type = lyricData != null ? lyricData.mType : 0;
            return type != 0 && type != 30 && type != 40;
        }

        /**
         * Measures each whole UI line's text with the given paint; true as soon as one is wider
         * than viewWidth. Null paint or no UI lines give false.
         */
        private boolean hasWordWiderThanView(Sentence sentence, LyricPaint paint) {
            if (paint == null) {
                return false;
            }

            boolean tooWide = false;
            int lineCount = sentence != null && sentence.uiLines != null
                    ? sentence.uiLines.size()
                    : 0;
            for (int i = 0; i < lineCount && !tooWide; i++) {
                LyricLine line = sentence.uiLines.get(i);
                tooWide = line != null && line.mText != null && paint.measureText(line.mText) > viewWidth;
            }
            return tooWide;
        }

        protected boolean isPlaying() {
            return playing.get();
        }

        protected boolean isSpecialLineType() {
            // Types 30 and 40 skip highlighting, secondary lines and animation; no lyric counts as
            // type 0.
            int type = lyricData != null ? lyricData.mType : 0;
            return 30 == type || 40 == type;
        }

        public void setTypeFace(Typeface typeface) {
            highlightPaint.setTypeface(typeface);
            normalPaint.setTypeface(typeface);
            highlightPaintBack.setTypeface(typeface);
            trPaint.setTypeface(typeface);
            lowlightPaint.setTypeface(typeface);
            refreshPaints();
            requestLayout();
            invalidate();
        }

        public void setVerticalGravity(int gravity) {
            // Vertical gravity only affects the scroll target in alignCenter, so a redraw is
            // enough.
            this.verticalGravity = gravity;
            invalidate();
        }

        public void setHorizontalGravity(int gravity) {
            // Horizontal gravity is part of isLayoutChanged, so text is rewrapped on the next
            // measure.
            this.horizontalGravity = gravity;
            requestLayout();
            invalidate();
        }

        /**
         * Left edge for a width drawn in the view. Example: view 1000, width 400: CENTER 300,
         * RIGHT 600, any other gravity 0.
         */
        private float horizontalOffset(float width) {
            return Gravity.CENTER == horizontalGravity ? (viewWidth - width) / 2.0f :
                    Gravity.RIGHT == horizontalGravity ? viewWidth - width :
                            0;
        }
    }
}

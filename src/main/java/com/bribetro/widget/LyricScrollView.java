/*
 * Hosts an inner LyricView inside a ScrollView and scrolls it vertically so the current lyric line
 * sits at the middle of the viewport. The inner view draws status tips, wrapped multi-line lyrics
 * or a single line, and can draw a selection background behind a pressed line. A LyricTimerHandler
 * on the main looper runs a Timer every 100 ms; in state 70 each tick moves the current line index
 * to the playback time and posts message 0, which relayouts and redraws the inner view. During
 * drawing, the current line's position goes to scrollToLine, which starts vScroller, and
 * computeScroll applies that animation unless the user is touching. Both classes share the outer
 * fields params, the two scrollers, userTouching and isXScrolling, and touch release pauses
 * auto-scroll for 3 seconds.
 */
package com.bribetro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.bribetro.BribeTroHolder;
import com.bribetro.LyricRes;
import com.bribetro.core.LyricLine;
import com.bribetro.core.ScrollController;
import com.bribetro.core.ScrollListener;
import com.bribetro.core.Sentence;
import com.bribetro.util.Logger;
import com.bribetro.c.FakeLyric;
import com.bribetro.c.LyricGroup;
import com.bribetro.parser.BaseLyricRenderer;
import com.bribetro.core2.LyricRenderer;
import com.bribetro.core2.LyricRenderer2;
import com.bribetro.draw.CenteredTextDrawer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Displays a complete set of lyrics
 */
public class LyricScrollView extends ScrollView implements ScrollListener {
    /**
     * Created in LyricView's constructor rather than here; it animates the inner view's horizontal
     * scroll when a single-line sentence is wider than the available width.
     */
    protected Scroller hScroller;
    /**
     * The constructor appends the lyricTAG attribute, and LyricView is built after that, so its
     * timer thread name and this view's wake lock carry the full tag.
     */
    protected String TAG = "LyricUI";
    /**
     * Its final Y is the scroll position auto-scroll is heading for; scrollToLine compares new
     * targets against it, and several reset paths set it back to 0.
     */
    protected Scroller vScroller;
    /**
     * When false, onTouchEvent ignores every event and drawMultiLine uses the line top itself as
     * the scroll target; for types 30 and 40 it draws cannotDrawTips instead of the lines.
     */
    protected boolean mScrollEnable = true;
    /**
     * True from ACTION_DOWN or ACTION_MOVE until message 17 runs; while set, scrollToLine returns
     * early, computeScroll does not advance vScroller and drawTips leaves the scroll position
     * alone.
     */
    protected boolean userTouching = false;
    /**
     * Set once a horizontal scroll has started for an overflowing single-line sentence, so it
     * starts only once per sentence, and cleared when the drawn sentence text changes; it also
     * gates LyricView.computeScroll.
     */
    protected boolean isXScrolling = false;
    private LyricView lyricView = null;
    private LyricViewParams params = null;
    /**
     * Each listener is notified on message 18 once scrolling settles, and on every onOverScrolled
     * call, but only for lyric types 10 and 20.
     */
    private ArrayList<LyricScrollListener> scrollListeners = new ArrayList<LyricScrollListener>();
    private Drawable selectDrawable;
    private Rect selectRect;
    /**
     * Scroll position sampled by the previous message 18; an unchanged sample means the scroll has
     * settled.
     */
    private int lastScrollY = 0;
    /**
     * Its getLineHeight is subtracted from playback time, getShadowRadius scales the left offset
     * and isBold decides whether becoming visible starts the timer; null is handled in each place.
     */
    private LyricMetrics playerClock = BribeTroHolder.instance;
    /**
     * Bound to the main looper, so posting to it from any thread runs the work on the UI thread.
     * Message 17 ends touch suppression, 18 polls the scroll position and 19 redraws the inner
     * view.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted 3000 ms after ACTION_UP or ACTION_CANCEL; clearing the flag lets
                // scrollToLine and computeScroll resume auto-scrolling.
                case 17: {
                    userTouching = false;
                    break;
                }
                case 18: {
                    // Wait until the scroll position settles, then report the middle line
                    int scrollY = getScrollY();
                    // Re-polls every 50 ms while the position keeps changing; for samples 0, 300,
                    // 420, 420 the listeners are called on the fourth message with 420.
                    if (lastScrollY != scrollY) {
                        lastScrollY = scrollY;
                        mHandler.sendEmptyMessageDelayed(18, 50);
                    } else {
                        if (getLyricType() == 10 || getLyricType() == 20) {
                            // Distance from the top of the viewport to the middle of a line
                            // centered in it, so listeners get the content y under the viewport
                            // center; height 600 and lineHeight 40 give 320, so scrollY 1000
                            // reports 1320.
                            int extraSpace = getMeasuredHeight() / 2 + params.normalPaints.lineHeight / 2;
                            for (LyricScrollListener listener : scrollListeners) {
                                listener.onAutoScroll(scrollY + extraSpace);
                            }
                        }
                    }
                    break;
                }
                case 19: {
                    // Redraws the inner view so drawSelectBackground uses the new press offset.
                    lyricView.invalidate();
                    break;
                }
            }
        }
    };
    protected PowerManager.WakeLock mWakeLock;
    /**
     * Pressed y in inner-view coordinates, passed to drawSelectBackground.
     */
    private int offset = 0;
    /**
     * Selection is drawn only when this is true and both resource ids below are positive.
     */
    private boolean needToSelect = false;
    /**
     * drawSelectBackground reads this as a dimension and uses it as the margin added above the
     * selected line.
     */
    private int selectFontSizeResId = 0;
    /**
     * Drawable resource for the selection background; selectDrawable caches the loaded drawable.
     */
    private int selectBgDrawableResId = 0;
    /**
     * All four renderers draw onto the inner view's canvas. tipsRenderer draws centered tips and
     * cannotDrawTips, lineRenderer draws plain sentences, highlightRenderer draws the current
     * type-20 line against playback time, and dualLineRenderer draws main and translation pairs.
     */
    protected CenteredTextDrawer tipsRenderer = new CenteredTextDrawer(this);
    protected BaseLyricRenderer lineRenderer = new BaseLyricRenderer(this);
    protected LyricRenderer highlightRenderer = new LyricRenderer(this);
    protected LyricRenderer2 dualLineRenderer = new LyricRenderer2(this);

    /**
     * Order matters here. TAG must be complete before LyricView is built, because its handler
     * copies it. The LyricView constructor also creates hScroller, so setFinalXPos and
     * onScrollChanged depend on this constructor having run.
     */
    public LyricScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Get the custom attributes from the attribute set
        TypedArray a = context.obtainStyledAttributes(attrs, LyricRes.LyricAttrs.LyricView, 0, 0);
        String lyricTag = a.getString(LyricRes.LyricAttrs.LyricView_lyricTAG);
        TAG += lyricTag;
        a.recycle();

        setVerticalScrollBarEnabled(false);
        params = new LyricViewParams(context, attrs);
        lyricView = new LyricView(context, attrs);
        // Fills the scroll view; the inner view's onMeasure replaces both specs with exact sizes
        // anyway.
        LayoutParams lp = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, 1);
        addView(lyricView, lp);
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
        // The accelerate-decelerate curve makes each 1000 ms auto-scroll from scrollToLine ease in
        // and out.
        vScroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        selectRect = new Rect();
        Logger.d(TAG, "mLyricView : " + lyricView);

    }

    /**
     * Starts the timer only on a real change to VISIBLE, so a repeated VISIBLE does not restart
     * it. It starts only when playerClock is null or isBold is true. Any non-visible value stops
     * the timer, and the timer handler's messages 49 and 50 also come through here.
     */
    @Override
    public void setVisibility(int visibility) {
        Logger.i(TAG, " [setVisibility] " + visibility);
        if (visibility == VISIBLE && getVisibility() != VISIBLE) {
            if (playerClock == null || playerClock.isBold()) {
                startTimer();
            }
        } else if (visibility != VISIBLE) {
            stopTimer();
        }
        super.setVisibility(visibility);
    }

    /**
     * Listeners and the clickable flag go to the inner view, because it fills this view and is the
     * one that receives taps.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        lyricView.setOnClickListener(onClickListener);
    }

    @Override
    public void setClickable(boolean clickable) {
        lyricView.setClickable(clickable);
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        lyricView.setOnTouchListener(onTouchListener);
    }

    /**
     * Replaces the height spec only for WRAP_CONTENT layouts, sizing it from line metrics. With
     * lineHeight 40 and lineGap 10, single-line gives 60. Three lines with no translation give
     * 50*3+10=160, and with a translation shown 50*3*2-50=250. Any other layout height passes
     * through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        ViewGroup.LayoutParams tmp = getLayoutParams();
        if (tmp.height == LayoutParams.WRAP_CONTENT) {
            //Measure the height internally
            if (params.singleLine) {
                heightSize = params.normalPaints.lineHeight + params.normalPaints.lineGap * 2;
                heightMode = MeasureSpec.EXACTLY;
            } else if (params.lineNumbers != -1) {
                if (!isSecondLyricShown() && !isThirdLyricShown()) {
                    heightSize = (params.normalPaints.lineHeight + params.normalPaints.lineGap) * params.lineNumbers + params.normalPaints.lineGap;
                } else {
                    // Each line takes two rows when a translation is shown, less one row overall.
                    heightSize = (params.normalPaints.lineHeight + params.normalPaints.lineGap) * params.lineNumbers * 2 - 1 * (params.normalPaints.lineHeight + params.normalPaints.lineGap);
                }
                heightMode = MeasureSpec.EXACTLY;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * isSecondLyricShown is checked before isThirdLyricShown everywhere, so the second list wins
     * when both are shown.
     */
    public boolean isSecondLyricShown() {
        return lyricView.hasSecondLyrics() && params.visibleFlag;
    }

    public boolean isThirdLyricShown() {
        return lyricView.hasThirdLyrics() && params.enabledFlag;
    }

    public int getLyricType() {
        return lyricView.getLyricType();
    }

    /**
     * Number of lines of the main lyrics
     */
    public int getLyricSize() {
        return lyricView.getLyricSize();
    }

    /**
     * Set the drawing position
     */
    public void setGravity(int gravity) {
        // The inner view stores the gravity, which generateHeights uses the next time drawLyrics
        // re-measures for a new width.
        if (lyricView != null) {
            lyricView.setGravity(gravity);
        }

    }

    /**
     * Whether the user can scroll the lyrics
     */
    public void setScrollEnable(boolean scrollEnable) {
        mScrollEnable = scrollEnable;
    }

    /**
     * Set the highlight color
     */
    public void setColorH(int hColor) {
        // Uses the same color for main and translation text; setColor below does the same for the
        // normal color.
        lyricView.setHighlightColors(hColor, hColor);
    }

    /**
     * Set the non-highlighted color
     */
    public void setColor(int color) {
        lyricView.setNormalColors(color, color);
    }

    /**
     * Set the lyric text tip y offset
     */
    public void setDefaultTipsYOffset(int yoffset) {
        lyricView.setDefaultTipsYOffset(yoffset);
    }

    /**
     * Set the pressed y position used to highlight a line
     */
    public void setPressOffset(int offset) {
        // Posting message 19 lets this be called off the UI thread; the redraw draws the selection
        // at the new offset.
        this.offset = offset;
        needToSelect = true;
        mHandler.sendEmptyMessage(19);
    }

    public void setSelectFontSizeResId(int fontSizeResId) {
        this.selectFontSizeResId = fontSizeResId;
    }

    public void setSelectBgDrawableResId(int bgResId) {
        // Drops the cached drawable only when the id changes, so drawSelectBackground reloads it
        // lazily on the next draw.
        if (this.selectBgDrawableResId != bgResId) {
            selectDrawable = null;
        }
        this.selectBgDrawableResId = bgResId;
    }

    public void setNeedToSelect(boolean needToSelect) {
        this.needToSelect = needToSelect;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Exceptions from the framework are logged and swallowed; false then leaves the event with
        // the children.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception ex) {
            Logger.e(TAG, "onInterceptTouchEvent error is:" + ex.toString());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super means this view consumes no events at all while
        // scrolling is disabled.
        if (!mScrollEnable) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Each release reschedules the 3 s end of suppression, so only the last lift
                // counts. Message 18 is restarted to report the middle line once any fling
                // settles.
                mHandler.removeMessages(17);
                mHandler.sendEmptyMessageDelayed(17, 3000);

                mHandler.removeMessages(18);
                mHandler.sendEmptyMessage(18);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // A new touch within the 3 s window cancels the pending release, so suppression
                // continues without a gap.
                mHandler.removeMessages(17);
                userTouching = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                userTouching = true;
                break;
            }
        }

        try {
            // Stops any auto-scroll animation so it does not fight the user's drag.
            vScroller.forceFinished(true);
            return super.onTouchEvent(event);
        } catch (Exception ex) {
            Logger.e(TAG, ex);
        }
        return false;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Reports getScrollY() as read before super.onOverScrolled, not the scrollY argument, plus
        // the same middle-of-viewport offset used on message 18.
        if (getLyricType() == 10 || getLyricType() == 20) {
            for (LyricScrollListener listener : scrollListeners) {
                int extraSpace = getMeasuredHeight() / 2 + params.normalPaints.lineHeight / 2;
                listener.onOverScroll(getScrollY() + extraSpace);
            }
        }

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void setFinalXPos(int xPos) {
        // ScrollListener callbacks move the scrollers' final positions directly, so the next
        // scrollToLine or horizontal scroll measures from there.
        hScroller.setFinalX(xPos);
    }

    public void setFinalYPos(int yPos) {
        vScroller.setFinalY(yPos);
    }

    @Override
    public boolean isScrolling() {
        // Reports only horizontal scrolling; vertical auto-scroll is not reflected here.
        return isXScrolling;
    }

    @Override
    public void setXScrolling(boolean isScrolling) {
        isXScrolling = isScrolling;
    }

    public void setYScrolling(boolean isScrolling) {
        // Lets callers pause and resume auto-scroll the same way a touch does, through the same
        // flag.
        userTouching = isScrolling;
    }

    @Override
    public void onScrollChanged(int xPos, int time) {
        // Overload from ScrollListener, not View's four-argument scroll callback; it starts a
        // horizontal scroll of xPos over time ms on the inner view.
        lyricView.startHorizontalScroll(xPos, time);
    }

    @Override
    public void onScrollStopped(int xPos, int yPos) {
        scrollTo(xPos, yPos);
    }

    /**
     * Called on every draw with the target for the current line; it acts only when that target
     * changed or the view has drifted at least five rows from vScroller's final Y. With a row of
     * 50 (lineHeight 40, lineGap 10) the threshold is 250. If final and scrollY are 500 and the
     * target is 560, it animates 60 px over 1000 ms; a target of 900 is 400 away, so it jumps
     * there.
     */
    public void scrollToLine(int lineYPos) {
        if (userTouching) {
            return;
        }
        int deltaY = lineYPos - vScroller.getFinalY();
        int space = Math.abs(getScrollY() - vScroller.getFinalY());
        if (deltaY != 0 || space >= (params.normalPaints.lineHeight + params.normalPaints.lineGap) * 5) {
            // Resyncs the scroller to where the view actually is, for example after a user drag,
            // so the animation starts from the visible position.
            if (getScrollY() != vScroller.getFinalY()) {
                vScroller.setFinalY(getScrollY());
            }
            deltaY = lineYPos - vScroller.getFinalY();
            // Jump directly when the target is more than five lines away
            if (Math.abs(deltaY) > (params.normalPaints.lineHeight + params.normalPaints.lineGap) * 5) {
                scrollTo(0, lineYPos);
                vScroller.setFinalY(lineYPos);
            } else {
                vScroller.startScroll(vScroller.getFinalX(), vScroller.getFinalY(), 0, deltaY, 1000);
                invalidate();
            }
        }
    }

    @Override
    public void computeScroll() {
        // getDuration() is zero until the first startScroll, so nothing runs before then. While
        // the user touches, the animation is held, and postInvalidate keeps frames coming until
        // computeScrollOffset reports the end.
        if (vScroller.getDuration() > 0 && vScroller.computeScrollOffset() && !userTouching) {
            smoothScrollTo(vScroller.getCurrX(), vScroller.getCurrY() / (1));

            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void startTimer() {
        Logger.i(TAG, " [startTimer] ");
        // Posts message 33 to the timer handler, which creates the 100 ms Timer if none is
        // running.
        lyricView.startTimer();
    }

    public void stopTimer() {
        Logger.i(TAG, " [stopTimer] ");
        // Posts message 34, which cancels and discards the Timer.
        lyricView.stopTimer();
    }

    public void setDefaultTips(String msg) {
        if (lyricView != null) {
            // Tips are only stored here; onDraw picks the string by state on the next redraw.
            lyricView.setDefaultTips(msg);
        }
    }

    public void setSearchingTips(String msg) {
        if (lyricView != null) {
            lyricView.setSearchingTips(msg);
        }
    }

    /**
     * Set the tips shown when there are no lyrics
     */
    public void setNoLyricTips(String msg) {
        if (lyricView != null) {
            lyricView.setNoLyricTips(msg);
        }
    }

    public void setSingeMode(int spareCount) {
        if (lyricView != null) {
            // Takes effect only when params.singleLine is set and translationSingleLine is not;
            // drawSingleLine treats modes 16 and 256 specially.
            lyricView.setSingeMode(spareCount);
        }
    }

    public void setFontSize(int mainTextSize) {
        if (lyricView != null) {
            // Uses one size for main and translation text, then re-measures and resets scrolling
            // in applyFontSize.
            lyricView.applyFontSize(mainTextSize, mainTextSize);
        }
    }

    public void setState(int state) {
        if (lyricView != null) {
            // Any state other than 70 clears all three lyric lists.
            lyricView.setState(state);
        }
    }

    /**
     * Whether the lyrics are shown on a single line
     */
    public void setSingleLine(boolean singleLine) {
        // Stored without a redraw or re-measure; onMeasure, onDraw and drawLyrics read it on their
        // next pass.
        params.singleLine = singleLine;
    }

    /**
     * Set the translation is single-line mode
     */
    public void setTransSingleLine(boolean isSingeLine) {
        lyricView.setTransSingleLine(isSingeLine);
    }

    /**
     * Set whether it is bold
     */
    public void setIsBold(boolean isBold) {
        // Applied to both the main and translation paints.
        params.normalPaints.setIsBold(isBold);
        params.translationPaints.setIsBold(isBold);
    }

    /**
     * Set the paint style
     */
    public void setTextStyle(Paint.Style style) {
        params.normalPaints.setStyle(style);
        params.translationPaints.setStyle(style);
    }

    /**
     * middleLine is the scroll y plus half the viewport height plus half a line height.
     */
    public interface LyricScrollListener {

        void onAutoScroll(int middleLine);

        void onOverScroll(int middleLine);
    }

    /**
     * Runs on the main looper and holds the view only weakly, so a pending message or timer does
     * not keep it alive. Message 33 starts the timer and 34 stops it, 49 and 50 set the view
     * VISIBLE or GONE, and every other code (0 from the timer) relayouts and redraws the inner
     * view. The timer thread reaches the UI only by posting messages here.
     */
    static class LyricTimerHandler extends Handler {
        private String TAG;
        private Timer timer = null;
        private TimerTask timerTask;
        /**
         * True whenever no task should run; the task checks it under timerLock and cancels itself,
         * which covers a run already in progress when a stop arrives.
         */
        private boolean timerIdle = true;
        private final Object timerLock = new Object();
        private WeakReference<LyricScrollView> viewRef;

        protected LyricTimerHandler(Looper looper, LyricScrollView lyricScrollView, String tag) {
            super(looper);
            this.TAG = tag;
            this.viewRef = new WeakReference<LyricScrollView>(lyricScrollView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Holding timerLock keeps start and stop from interleaving with the task's idle check
            // on the timer thread.
            synchronized (timerLock) {
                LyricScrollView scrollView = viewRef.get();
                // Once the view is collected, only a stop request is still carried out and every
                // other message is dropped.
                if (scrollView == null) {
                    if (msg.what == 34) {
                        stopTimerTask();
                    }
                    return;
                }
                LyricView lyricView = scrollView.lyricView;
                switch (msg.what) {
                    // Default also covers code 0, sent by requestRedraw and by every timer tick.
                    default:
                        if (lyricView != null) {
                            lyricView.requestLayout();
                            lyricView.invalidate();
                        }
                        break;
                    case 33:
                        startTimerTask();
                        break;

                    case 34:
                        stopTimerTask();
                        break;
                    case 49:
                        scrollView.setVisibility(View.VISIBLE);
                        break;
                    case 50:
                        scrollView.setVisibility(View.GONE);
                        break;
                }
            }
        }

        private void startTimerTask() {
            // The idle and null checks keep repeated 33 messages from creating a second Timer.
            if ((timerIdle) && (timer == null)) {
                timerIdle = false;
                try {
                    timer = new Timer(TAG);
                } catch (OutOfMemoryError e) {
                    // Creating a Timer starts a thread; after an OutOfMemoryError it tries once
                    // more, and if that fails it posts 34, which clears the state and sets
                    // timerIdle back to true.
                    Logger.e(TAG, e);
                    try {
                        timer = new Timer(TAG);
                    } catch (Throwable ex) {
                        sendEmptyMessage(34);
                        Logger.e(TAG, ex);
                        return;
                    }
                }

                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the Timer thread; when the view or its LyricView is gone it
                            // asks the handler to stop the timer.
                            LyricScrollView scrollView = viewRef.get();
                            if (scrollView == null) {
                                sendEmptyMessage(34);
                                return;
                            }
                            LyricView lyricView = scrollView.lyricView;
                            if (lyricView == null) {
                                sendEmptyMessage(34);
                                return;
                            }
                            // A stop that ran while this tick was queued leaves timerIdle set; the
                            // task then cancels itself instead of touching the view.
                            synchronized (timerLock) {
                                if (timerIdle) {
                                    Logger.i(TAG, " [mTimerTask.mTimerLock] start");
                                    cancel();
                                    Logger.i(TAG, " [mTimerTask.mTimerLock] end");
                                    return;
                                }
                            }
                            // In state 70 with non-empty main lyrics of a type other than 30,
                            // currentIndex moves to the line playing now, using the old index as a
                            // search hint. In state 0 all three lists are cleared.
                            switch (lyricView.state) {
                                case 70:
                                    if ((!lyricView.mainLyrics.isEmpty()) && (lyricView.mainLyrics.mType != 30)) {
                                        int position = lyricView.findLyricIndex(lyricView.currentIndex, lyricView.mainLyrics.mItems, lyricView.getPlaybackTime());
                                        lyricView.currentIndex = position;
                                    }
                                    break;
                                case 0:
                                    lyricView.mainLyrics.clear();
                                    lyricView.secondLyrics.clear();
                                    lyricView.thirdLyrics.clear();
                            }

                            // Every tick requests a relayout and redraw on the main thread, so
                            // highlight progress and auto-scroll follow playback at about ten
                            // frames per second.
                            sendEmptyMessage(0);
                        } catch (Exception ex) {
                            Logger.e(TAG, ex.getMessage());
                        }
                    }
                };
                // First run after 100 ms, then every 100 ms.
                timer.schedule(timerTask, 100L, 100L);
            }

        }

        /**
         * Stop timer task
         */
        private void stopTimerTask() {
            // Cancels the task and the Timer and nulls the Timer so the next start creates a fresh
            // one. timerIdle is set even when cancelling throws.
            try {
                if (timerTask != null) {
                    timerTask.cancel();
                }
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
            } catch (Exception ex) {
                Logger.e(TAG, ex);
            }
            timerIdle = true;
        }

    }

    /**
     * The content view. In state 70 multi-line mode it is as tall as the viewport plus the lyric
     * height, so the scroll view can bring the first and last lines to the middle. It holds three
     * LyricLine lists: main, second and third, and the second and third are drawn paired with or
     * in place of the main one.
     */
    class LyricView extends View {

        private LyricLine mainLyrics;
        private final LyricLine secondLyrics;
        private final LyricLine thirdLyrics;
        private final Handler uiHandler;
        private int mWidth;
        private int mParentHeight;
        /**
         * Pixel heights computed by generateHeights; second and third include the main height, and
         * 3500 is used when a list is empty.
         */
        private int mTotalHeight;
        private int listBTotalHeight;
        private int listCTotalHeight;
        /**
         * Text of the last current single-line sentence; a change resets the horizontal scroll
         * before the new text is drawn.
         */
        private String lastText = "";
        private String cannotDrawTips;
        private String noLyricTips;
        private String searchingTips;
        private String defaultTips;
        /**
         * Written by the timer thread through findLyricIndex and read during drawing; drawLyrics
         * clamps it into range before use.
         */
        private int currentIndex = 0;
        private int state = 0;
        private int lastWidth;
        private int tipsYOffset;
        private boolean isCompact = false;
        /**
         * startTime, playbackRate and rateBaseTime feed getPlaybackTime; a rate of exactly 1.0
         * skips the scaling.
         */
        private long startTime = 0L;
        private float playbackRate = 1.0F;
        private long rateBaseTime = 0L;
        private int gravity;
        /**
         * Sentence index to the y where drawMultiLine drew it, used by drawSelectBackground to
         * find the pressed line.
         */
        private final HashMap<Integer, Integer> lineYPositions;
        private long lastDebugSecond;
        private Context mContext;

        /**
         * needScrollReset makes the next draw of certain branches scroll back to the top once;
         * needRefresh forces a horizontal reset in drawSingleLine even if the text is unchanged.
         */
        private boolean needScrollReset = false;
        private boolean needRefresh = false;

        public LyricView(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Passes the outer view and its TAG, which already carries the attribute suffix at
            // this point.
            uiHandler = new LyricTimerHandler(Looper.getMainLooper(), LyricScrollView.this, LyricScrollView.this.TAG);
            needRefresh = false;

            mParentHeight = 0;
            mTotalHeight = 3500;
            listBTotalHeight = 3500;
            listCTotalHeight = 3500;
            lastWidth = -1;
            needScrollReset = false;
            tipsYOffset = 0;
            lineYPositions = new HashMap<>();
            gravity = Gravity.CENTER;
            lastDebugSecond = 0;
            // Takes the next value of a shared static counter, so each LyricView gets a different
            // id.
            setId(nextViewId());
            setVisibility(View.VISIBLE);
            mContext = context;
            mainLyrics = new LyricLine(20, 0, null);
            secondLyrics = new LyricLine(10, 0, null);
            thirdLyrics = new LyricLine(20, 0, null);

            // Get the defaults from the attribute set
            TypedArray a = context.obtainStyledAttributes(attrs, LyricRes.LyricAttrs.LyricView, 0, 0);
            cannotDrawTips = getAttrOrDefault(a, LyricRes.LyricAttrs.LyricView_cannotDrawTips, "");
            noLyricTips = getAttrOrDefault(a, LyricRes.LyricAttrs.LyricView_noLyricTips, "");
            searchingTips = getAttrOrDefault(a, LyricRes.LyricAttrs.LyricView_searchingTips, "");
            defaultTips = getAttrOrDefault(a, LyricRes.LyricAttrs.LyricView_defaultTips, "");
            gravity = a.getInt(LyricRes.LyricAttrs.LyricView_position, Gravity.CENTER);
            Logger.d(TAG, "mGravity : " + gravity + mainLyrics);
            a.recycle();
            currentIndex = 0;
            // hScroller belongs to the outer class but is created here, because this view is the
            // one it scrolls horizontally.
            hScroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        }

        public String getAttrOrDefault(TypedArray typedArray, int index, String defaultValue) {
            // A missing or empty attribute gives the default.
            String value = typedArray.getString(index);
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
            return value;
        }

        /**
         * Set the drawing position
         */
        public void setGravity(int gravity) {
            this.gravity = gravity;
            requestRedraw();
        }

        /**
         * Type of the main lyrics
         */
        public int getLyricType() {
            return mainLyrics.mType;
        }

        /**
         * Number of lines of the main lyrics
         */
        public int getLyricSize() {
            return mainLyrics == null ? 0 : mainLyrics.size();
        }

        /**
         * Left offset of the lyrics, computed on first use
         */
        private int getLeftOffset() {
            // Computed once and cached in params.lineAdjust while it is -1: 9 times
            // getShadowRadius when compact, else 43 times, or 0 with no playerClock. A radius of
            // 1.5 gives (int) 64.5 = 64. Later changes to isCompact have no effect until
            // lineAdjust is -1 again.
            if (params.lineAdjust == -1) {
                if (playerClock != null) {
                    params.lineAdjust = (int) ((isCompact ? 9 : 43) * playerClock.getShadowRadius());
                } else {
                    params.lineAdjust = 0;
                }
            }
            return params.lineAdjust;
        }

        /**
         * Set the translation is single-line mode
         */
        private void setTransSingleLine(boolean isSingeLine) {
            // Turning it off posts 49, which makes the outer view visible. Turning it on also
            // forces params.singleLine on, and turning it off leaves singleLine as it was.
            params.translationSingleLine = isSingeLine;
            if (!params.translationSingleLine) {
                uiHandler.sendEmptyMessage(49);
            } else {
                params.singleLine = params.translationSingleLine;
            }
        }

        /**
         * Start scrolling when shown horizontally
         */
        private void startHorizontalScroll(int xPos, int time) {
            // Acts only while isXScrolling and when the target differs from the final x. A 900 px
            // sentence in a 700 px line gives xPos 200, animated from 0 over the sentence
            // duration.
            if (isXScrolling) {
                if (xPos - hScroller.getFinalX() != 0) {
                    hScroller.startScroll(hScroller.getFinalX(), hScroller.getFinalY(), xPos - hScroller.getFinalX(), 0, time);
                    invalidate();
                }
            }
        }

        @Override
        public void computeScroll() {
            // Moves the inner view horizontally while isXScrolling; the outer view's computeScroll
            // handles the vertical direction.
            if (hScroller.computeScrollOffset()) {
                if (isXScrolling) {
                    scrollTo(hScroller.getCurrX(), hScroller.getCurrY());

                    postInvalidate();
                }
            }
            super.computeScroll();
        }

        /**
         * Next unique view id
         */
        private int nextViewId() {
            return ++ScrollController.sDefaultLimit;
        }

        /**
         * Set the single-line display mode
         */
        public void setSingeMode(int spareCount) {

            // Redraws only when the mode actually changes.
            if (params.singleLine && !params.translationSingleLine) {
                if (params.lyricMode != spareCount) {
                    params.lyricMode = spareCount;
                    requestRedraw();
                }
            }
        }

        /**
         * Set the default lyric text
         */
        public void setDefaultTips(String defaultTips) {
            this.defaultTips = defaultTips;
        }

        /**
         * Set the searching tips
         */
        public void setSearchingTips(String lyricSearchingTips) {
            searchingTips = lyricSearchingTips;
        }

        /**
         * Set the tips shown when there are no lyrics
         */
        public void setNoLyricTips(String setNoLyricTips) {
            noLyricTips = setNoLyricTips;
        }

        /**
         * Set the lyric text tip y offset
         */
        public void setDefaultTipsYOffset(int yoffset) {
            tipsYOffset = yoffset;
        }

        /**
         * Is there a second lyric
         */
        public boolean hasSecondLyrics() {
            // Both checks depend on the lists being cleared when they have no lines, which
            // setState, generateHeights and the timer task do.
            return !secondLyrics.isEmpty();
        }

        /**
         * Is there a third lyric
         */
        public boolean hasThirdLyrics() {
            return !thirdLyrics.isEmpty();
        }

        /**
         * Set the font size
         */
        public void applyFontSize(int fontSize, int smallFontSize) {
            // In multi-line mode the width loses the left offset on both sides. Heights are
            // re-measured with CENTER gravity, both views are scrolled to the top and both
            // scrollers' finals are zeroed, so scrollToLine starts again from 0.
            params.normalPaints.setFontSize(fontSize, fontSize);
            params.translationPaints.setFontSize(smallFontSize, smallFontSize);
            int lineWidth = getMeasuredWidth();
            if (!params.singleLine) {
                lineWidth -= getLeftOffset() << 1;
            }
            updateLayoutWidth(lineWidth);
            scrollTo(0, 0);
            ((View) getParent()).scrollTo(0, 0);
            hScroller.setFinalX(0);
            vScroller.setFinalY(0);
            requestRedraw();
        }

        /**
         * Re-measure the lyrics for the given width
         */
        private void updateLayoutWidth(int width) {
            // Always uses CENTER; drawLyrics passes the stored gravity when it re-measures for a
            // new width.
            generateHeights(width, Gravity.CENTER);
        }

        /**
         * Measure the lyrics and compute their total heights
         */
        private void generateHeights(int measuredWidth, int gravity1) {
            // Type 40 lists are FakeLyric groups. A type-1 group uses main rows plus
            // sentenceMargin, a type-2 group uses translation rows, and any other group uses
            // translation rows with half of sentenceMargin plus translationMargin when the next
            // group is type 0. With lineHeight 40, translationMargin 8, three rows and
            // sentenceMargin 20, a type-1 group adds 48*3-8+20=156. Second and third lists are
            // cleared for this type.
            if (mainLyrics.mType == 40) {
                FakeLyric fakeLyric = (FakeLyric) mainLyrics;
                Logger.i(TAG, "generateTotalHeights " + "LYRIC_TYPE_FAKE");
                applyPaints(mainLyrics, measuredWidth, params.normalPaints.textPaint, params.translationPaints.textPaint, gravity1);
                mTotalHeight = 0;
                for (int index = 0; index < fakeLyric.size(); index++) {
                    LyricGroup item = (LyricGroup) fakeLyric.mItems.get(index);
                    if (item.type == 1) {
                        mTotalHeight += (params.normalPaints.lineHeight + params.translationMargin) * item.getLineCount() - params.translationMargin + params.sentenceMargin;
                    } else if (item.type == 2) {
                        mTotalHeight += (params.translationPaints.lineHeight + params.translationMargin) * item.getLineCount();
                    } else {
                        if (index < fakeLyric.size() - 1 && ((LyricGroup) fakeLyric.mItems.get(index + 1)).type == 0) {
                            // The half term is a double; the compound assignment narrows the sum
                            // back to int, so (8+20)*0.5 adds 14.
                            mTotalHeight += (params.translationPaints.lineHeight + params.translationMargin) * item.getLineCount() - params.translationMargin + (params.sentenceMargin + params.translationMargin) * 0.5;
                        } else {
                            mTotalHeight += (params.translationPaints.lineHeight + params.translationMargin) * item.getLineCount() - params.translationMargin + params.sentenceMargin;
                        }
                    }
                }
                secondLyrics.clear();
                listBTotalHeight = 3500;
                thirdLyrics.clear();
                listCTotalHeight = 3500;
            } else {
                applyPaints(mainLyrics, measuredWidth, params.normalPaints.measurePaint, params.normalPaints.textPaint, gravity1);
                // Main height is rows times lineHeight, plus sentenceMargin per sentence, plus
                // lineGap only between wrapped rows inside a sentence. Ten sentences in 14 rows
                // with lineHeight 40, sentenceMargin 20 and lineGap 10 give 560+200+40=800.
                mTotalHeight = mainLyrics.getTotalHeight() * params.normalPaints.lineHeight + mainLyrics.size() * params.sentenceMargin + (mainLyrics.getTotalHeight() - (mainLyrics.size())) * params.normalPaints.lineGap;
                if (hasSecondLyrics()) {
                    applyPaints(secondLyrics, measuredWidth, params.translationPaints.measurePaint, params.translationPaints.textPaint, gravity1);
                    // The translation height adds translationMargin per sentence and its own rows
                    // and gaps to the main height, so onMeasure can use it directly as the total.
                    listBTotalHeight = (secondLyrics.size() * params.translationMargin + (secondLyrics.getTotalHeight() * (params.translationPaints.lineHeight) + (secondLyrics.getTotalHeight() - secondLyrics.size()) * params.translationPaints.lineGap)) + mTotalHeight;
                } else {
                    secondLyrics.clear();
                    listBTotalHeight = 3500;
                }
                if (hasThirdLyrics()) {
                    applyPaints(thirdLyrics, measuredWidth, params.translationPaints.measurePaint, params.translationPaints.textPaint, gravity1);
                    listCTotalHeight = (thirdLyrics.size() * params.translationMargin + (thirdLyrics.getTotalHeight() * (params.translationPaints.lineHeight) + (thirdLyrics.getTotalHeight() - thirdLyrics.size()) * params.translationPaints.lineGap)) + mTotalHeight;
                } else {
                    thirdLyrics.clear();
                    listCTotalHeight = 3500;
                }
            }

        }


        /**
         * Set the highlight text color
         */
        public void setHighlightColors(int highlightTextColor, int highlightTranslationColor) {
            Logger.i(TAG, " [setColorH] color " + highlightTextColor + " colorTR " + highlightTranslationColor);
            params.normalPaints.setHColor(highlightTextColor);
            params.translationPaints.setHColor(highlightTranslationColor);
            requestRedraw();
        }

        /**
         * Set the non-highlight text color
         */
        public void setNormalColors(int normalColor, int normalTranslationColor) {
            Logger.i(TAG, " [setColor] color " + normalColor + " colorTR " + normalTranslationColor);
            params.normalPaints.setColor(normalColor);
            params.translationPaints.setColor(normalTranslationColor);
            requestRedraw();
        }

        public void requestRedraw() {
            // Only posts message 0, so it works from any thread; the handler runs requestLayout
            // and invalidate on the main looper.
            uiHandler.sendEmptyMessage(0);
        }

        @Override
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            // Width handed to tipsRenderer for centering tips and cannotDrawTips.
            mWidth = width;
        }

        /**
         * Width comes from the parent. Height starts as the parent height cached by the last
         * onDraw, or the parent's measured height before any draw. In state 70 multi-line mode the
         * lyric total is added, raised to at least half the viewport: a viewport of 600 with
         * lyrics of 800 gives 1400, and lyrics of 200 give 900. Single-line mode keeps the
         * viewport height and narrows the width by the left offset on both sides.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View view = (View) this.getParent();
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = mParentHeight;
            if (measuredHeight == 0) {
                measuredHeight = view.getMeasuredHeight();
            }

            if (state == 70) {
                int totalHeight;
                if (isSecondLyricShown()) {
                    totalHeight = listBTotalHeight;
                } else if (isThirdLyricShown()) {
                    totalHeight = listCTotalHeight;
                } else {
                    totalHeight = mTotalHeight;
                }

                if (totalHeight < (measuredHeight / 2)) {
                    totalHeight = measuredHeight / 2;
                }

                if (params.singleLine) {
                    measuredWidth = measuredWidth - (getLeftOffset() << 1);
                } else {
                    measuredHeight = measuredHeight + totalHeight;
                }

            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }

        public long getPlaybackTime() {
            // Wall-clock time since startTime, less playerClock.getLineHeight() and the main
            // list's offset. With a rate other than 1 the time after rateBaseTime is scaled: time
            // 10000, base 4000 and rate 1.5 give 6000*1.5+4000=13000.
            long time = System.currentTimeMillis() - startTime - (playerClock == null ? 0 : playerClock.getLineHeight()) - mainLyrics.mOffset;

            if (playbackRate == 1.0F) {
                return time;
            }
            long finalTime = (long) ((time - rateBaseTime) * playbackRate + rateBaseTime);

            return (finalTime);

        }

        private void applyPaints(LyricLine list, int width, Paint measurePaint, Paint paint, int gravity) {
            // Wrapping depends on params.singleLine, so toggling it needs a re-measure before line
            // heights are right.
            list.measure(measurePaint, paint, width, params.singleLine, gravity);
        }

        /**
         * Caches the parent height for the next onMeasure. The baseline places a line centered at
         * the viewport middle in single-line mode, or at the smaller of half this view's height
         * and half the viewport. The ascent is negative: viewport 600, lineHeight 40 and ascent
         * -30 give 300-20+30=310. Exceptions are logged so one bad frame does not crash drawing.
         */
        @Override
        protected void onDraw(Canvas canvas) {

            super.onDraw(canvas);
            try {
                if (Logger.isDebug()) {
                    long time = getPlaybackTime();
                    if (lastDebugSecond != (time / 1000)) {
                        lastDebugSecond = time / 1000;
                    }
                }

                View view = (View) this.getParent();
                mParentHeight = view.getMeasuredHeight();
                int midY = view.getMeasuredHeight() >> 1;
                int height = this.getMeasuredHeight() >> 1;
                int baseline = (int) (((params.singleLine ? midY : Math.min(height, midY)) - params.normalPaints.lineHeight / 2 - params.normalPaints.textPaint.getFontMetrics().ascent));
                // State 70 draws lyrics, 20 and 50 the searching tips, 30, 40 and 60 the no-lyric
                // tips, and anything else the default tips.
                switch (state) {
                    case 70:
                        drawLyrics(view, canvas, 0, baseline, midY);
                        break;
                    case 20:
                    case 50:
                        drawTips(view, canvas, 0, baseline, searchingTips);
                        break;
                    case 30:
                    case 40:
                    case 60:
                        drawTips(view, canvas, 0, baseline, noLyricTips);
                        break;
                    default:
                        drawTips(view, canvas, 0, baseline, defaultTips);
                }
            } catch (Exception ex) {
                Logger.e(TAG, ex);
            }

        }

        public void drawTips(View parent, Canvas canvas, int x, int y, String text) {
            // Nothing is drawn in translation single-line mode.
            if (params.translationSingleLine) {
                return;
            }
            if (text != null) {
                // Unless the user is touching, both views and both scroller finals go back to
                // zero, so the next lyrics start from the top.
                if (!userTouching) {
                    scrollTo(0, 0);
                    parent.scrollTo(0, 0);
                    hScroller.setFinalX(0);
                    vScroller.setFinalY(0);
                }
                y = y - tipsYOffset;
                tipsRenderer.drawCentered(canvas, params.normalPaints.textPaint, text, mWidth, x, y, params.strokeText);
            }
        }

        /**
         * Copies the items into a new list so the draw walks a snapshot even if the timer thread
         * clears the list meanwhile. In translation single-line mode the second or third list is
         * drawn in place of the main one. The selection background is drawn after the lines
         * whether or not any lines were drawn.
         */
        public void drawLyrics(View parent, Canvas canvas, int x, int y, int centerY) {

            ArrayList<Sentence> mainItems = new ArrayList<>(this.mainLyrics.mItems);
            if (params.translationSingleLine) {
                if (LyricScrollView.this.isSecondLyricShown()) {
                    mainItems = new ArrayList<>(this.secondLyrics.mItems);
                } else if (LyricScrollView.this.isThirdLyricShown()) {
                    mainItems = new ArrayList<>(this.thirdLyrics.mItems);
                }
            }
            int size = mainItems.size();
            // Clamps the index to 0..size-1; an empty list makes it -1, and the check below then
            // skips drawing.
            currentIndex = currentIndex < 0 ? 0 : currentIndex;
            currentIndex = currentIndex >= size ? size - 1 : currentIndex;
            if (!mainItems.isEmpty() && this.currentIndex >= 0 && this.currentIndex < size) {
                x = params.singleLine ? x : x + this.getLeftOffset();
                int measuredWidth = this.getMeasuredWidth();
                if (!params.singleLine) {
                    measuredWidth -= this.getLeftOffset() << 1;
                }
                // Re-measures only when the usable width changes; lastWidth is also the line width
                // the renderers wrap or scroll against.
                if (measuredWidth != this.lastWidth) {
                    this.lastWidth = measuredWidth;
                    this.generateHeights(measuredWidth, this.gravity);
                }
                if (params.singleLine) {
                    this.drawSingleLine(parent, canvas, x, y, centerY, mainItems);
                } else {
                    this.drawMultiLine(parent, canvas, x, y, centerY, mainItems);
                }
            }
            if (LyricScrollView.this.needToSelect && selectBgDrawableResId > 0 && selectFontSizeResId > 0) {
                drawSelectBackground(canvas, LyricScrollView.this.offset);
            }
        }

        /**
         * Draws at most one sentence per call, all at the same x and y. In modes 16 and 256 the
         * parity of currentIndex decides whether the current sentence or the next one is drawn.
         * With current 4, mode 16 draws sentence 4 highlighted and mode 256 draws sentence 5
         * plain; with current 5, mode 16 draws 6 plain and mode 256 draws 5 highlighted. Other
         * modes draw only the current sentence.
         */
        private void drawSingleLine(View parent, Canvas canvas, int x, int y, int centerY, ArrayList<Sentence> mainList) {
            // Alternates which line slot holds the current sentence
            boolean reverse = (currentIndex & 1) == 0;
            for (int i = 0; i < mainList.size(); i++) {
                boolean currentLine = (i == currentIndex);
                Sentence sentence = mainList.get(i);
                if (params.lyricMode == 16 && !params.translationSingleLine) {
                    if ((!reverse && i == (currentIndex + 1)) || (reverse && currentLine)) {
                        // A new sentence, or a forced refresh, resets the horizontal scroll before
                        // drawing so it starts from the left edge.
                        if (!lastText.equals(sentence.mText) || needRefresh) {
                            if (needRefresh) {
                                needRefresh = false;
                            }
                            lastText = sentence.mText;
                            isXScrolling = false;
                            scrollTo(0, 0);
                            hScroller.setFinalX(0);

                        }
                        if (currentLine) {
                            // Type 20 uses the time-based highlight, and type 10 draws the plain
                            // sentence and may start a horizontal scroll. Any other type shows
                            // cannotDrawTips.
                            if (mainLyrics.mType == 20) {
                                highlightRenderer.drawLine(sentence, canvas, params.normalPaints, x, y, lastWidth, getPlaybackTime(), params.strokeText, params.singleLine);

                            } else if (mainLyrics.mType == 10) {
                                lineRenderer.drawSentence(sentence, canvas, params.normalPaints, x, y, currentLine, params.strokeText);

                                // The overflow becomes the scroll distance over the sentence
                                // duration: 900 px of text in a 700 px line scrolls 200 px.
                                int lineLength = (int) params.normalPaints.measurePaint.measureText(sentence.mText);
                                if (lineLength > lastWidth) {
                                    if (!isXScrolling) {
                                        isXScrolling = true;
                                        startHorizontalScroll(lineLength - lastWidth, (int) sentence.duration);
                                    }
                                }
                            } else {
                                tipsRenderer.drawCentered(canvas, params.normalPaints.textPaint, cannotDrawTips, mWidth, x, y, params.strokeText);
                            }
                        } else {
                            // The next, not-yet-current sentence is drawn plain for types 10 and
                            // 20.
                            if (mainLyrics.mType == 20 || mainLyrics.mType == 10) {

                                lineRenderer.drawSentence(sentence, canvas, params.normalPaints, x, y, currentLine, params.strokeText);
                            } else {
                                tipsRenderer.drawCentered(canvas, params.normalPaints.textPaint, cannotDrawTips, mWidth, x, y, params.strokeText);
                            }
                        }
                    }
                } else if (params.lyricMode == 256 && !params.translationSingleLine) {
                    // Mirror of the mode-16 rule with the parities swapped.
                    if ((reverse && i == (currentIndex + 1)) || (!reverse && currentLine)) {
                        if (!lastText.equals(sentence.mText) || needRefresh) {
                            if (needRefresh) {
                                needRefresh = false;
                            }
                            lastText = sentence.mText;
                            isXScrolling = false;
                            scrollTo(0, 0);
                            hScroller.setFinalX(0);

                        }
                        if (currentLine) {
                            if (mainLyrics.mType == 20) {
                                highlightRenderer.drawLine(sentence, canvas, params.normalPaints, x, y, lastWidth, getPlaybackTime(), params.strokeText, params.singleLine);

                            } else if (mainLyrics.mType == 10) {
                                lineRenderer.drawSentence(sentence, canvas, params.normalPaints, x, y, currentLine, params.strokeText);

                                int lineLength = (int) params.normalPaints.measurePaint.measureText(sentence.mText);
                                if (lineLength > lastWidth) {
                                    if (!isXScrolling) {
                                        isXScrolling = true;
                                        startHorizontalScroll(lineLength - lastWidth, (int) sentence.duration);
                                    }
                                }
                            }
                        } else {
                            if (mainLyrics.mType == 20 || mainLyrics.mType == 10) {

                                lineRenderer.drawSentence(sentence, canvas, params.normalPaints, x, y, currentLine, params.strokeText);
                            }
                        }
                    }
                } else {
                    if (currentLine) {
                        if (!lastText.equals(sentence.mText) || needRefresh) {
                            if (needRefresh) {
                                needRefresh = false;
                            }
                            lastText = sentence.mText;
                            isXScrolling = false;
                            scrollTo(0, 0);
                            hScroller.setFinalX(0);
                        }
                        if (params.translationSingleLine) {

                            if (isSecondLyricShown()) {
                                lineRenderer.drawTranslation(sentence, canvas, params.translationPaints, x, y, false, params.strokeText);

                                int lineLength = (int) params.normalPaints.measurePaint.measureText(sentence.mText);
                                if (lineLength > lastWidth) {
                                    if (!isXScrolling) {
                                        isXScrolling = true;
                                        startHorizontalScroll(lineLength - lastWidth, (int) sentence.duration);
                                    }
                                }
                            } else if (isThirdLyricShown()) {
                                dualLineRenderer.drawSentence(sentence, canvas, params.translationPaints, x, y, lastWidth, getPlaybackTime(), params.strokeText, params.singleLine);
                            }
                        } else {
                            if (mainLyrics.mType == 20) {
                                highlightRenderer.drawLine(sentence, canvas, params.normalPaints, x, y, lastWidth, getPlaybackTime(), params.strokeText, params.singleLine);

                            } else if (mainLyrics.mType == 10) {
                                lineRenderer.drawSentence(sentence, canvas, params.normalPaints, x, y, currentLine, params.strokeText);
                                int lineLength = (int) params.normalPaints.measurePaint.measureText(sentence.mText);
                                if (lineLength > lastWidth) {
                                    if (!isXScrolling) {
                                        isXScrolling = true;
                                        startHorizontalScroll(lineLength - lastWidth, (int) sentence.duration);

                                    }
                                }
                            } else {
                                tipsRenderer.drawCentered(canvas, params.normalPaints.textPaint, cannotDrawTips, mWidth, x, y, params.strokeText);

                            }
                        }


                    }
                }
            }

        }

        /**
         * Draws the lyrics over multiple lines
         */
        private void drawMultiLine(View parent, Canvas canvas, int x, int y, int centerY, ArrayList<Sentence> mainList) {

            // space is the row pitch, used only for type 30. fontMetricsTop is the negative
            // ascent; adding it to a baseline y gives the top of that line.
            int space = params.normalPaints.lineHeight + params.normalPaints.lineGap;
            int fontMetricsTop = (int) params.normalPaints.textPaint.getFontMetrics().ascent;

            // Type 40 groups are stacked with the same formulas generateHeights uses, so the drawn
            // height matches mTotalHeight.
            if (mainLyrics.mType == 40) {

                if (mScrollEnable) {
                    for (int index = 0; index < mainList.size(); index++) {
                        LyricGroup item = (LyricGroup) mainList.get(index);
                        if (item.type == 1) {
                            lineRenderer.drawSentence(mainList.get(index), canvas, params.normalPaints.textPaint, x, y, params.normalPaints.lineHeight + params.translationMargin, false, params.strokeText);
                            y += (params.normalPaints.lineHeight + params.translationMargin) * item.getLineCount() - params.translationMargin + params.sentenceMargin;
                        } else if (item.type == 2) {
                            lineRenderer.drawSentence(mainList.get(index), canvas, params.translationPaints.textPaint, x, y, params.translationPaints.lineHeight + params.translationMargin, false, params.strokeText);
                            y += (params.translationPaints.lineHeight + params.translationMargin) * item.getLineCount();
                        } else {
                            lineRenderer.drawSentence(mainList.get(index), canvas, params.translationPaints.textPaint, x, y, params.translationPaints.lineHeight + params.translationMargin, false, params.strokeText);
                            if (index < mainList.size() - 1 && ((LyricGroup) mainList.get(index + 1)).type == 0) {
                                // The compound assignment narrows the half-margin double back to
                                // int, as in generateHeights.
                                y += (params.translationPaints.lineHeight + params.translationMargin) * item.getLineCount() - params.translationMargin + (params.sentenceMargin + params.translationMargin) * 0.5;
                            } else {
                                y += (params.translationPaints.lineHeight + params.translationMargin) * item.getLineCount() - params.translationMargin + params.sentenceMargin;
                            }
                        }
                    }
                } else {

                    // With scrolling disabled, the scroll position is reset once and the x shift
                    // is undone so cannotDrawTips centers across the full width.
                    if (needScrollReset) {
                        scrollTo(0, 0);
                        vScroller.setFinalY(0);
                        needScrollReset = false;
                    }
                    x = x - getLeftOffset();
                    tipsRenderer.drawCentered(canvas, params.normalPaints.textPaint, cannotDrawTips, mWidth, x, y, params.strokeText);

                }

            } else {

                // A lone sentence is drawn as non-current and still scrolled to, using the
                // centered target below.
                if (mainList.size() == 1) {

                    lineRenderer.drawSentence(mainList.get(0), canvas, params.normalPaints, x, y, false, params.strokeText);
                    // Scroll target is the line top minus half a line above the viewport center,
                    // which centers the line. With y 310, centerY 300, lineHeight 40 and ascent
                    // -30 the target is 310-280-30=0.
                    scrollToLine((y - (centerY - params.normalPaints.lineHeight / 2)) + fontMetricsTop);

                } else if (isSecondLyricShown()) {

                    // Pairs main sentence i with second-list sentence i, or null past its end.
                    // Each pair's y is recorded for selection, and the false flag tells
                    // drawSentencePair this is the second list, while the third-list branch below
                    // passes true.
                    Sentence sentence;
                    Sentence sentenceB;
                    ArrayList<Sentence> secondList = new ArrayList<>(secondLyrics.mItems);
                    for (int i = 0; i < mainList.size(); i++) {

                        boolean currentLine = (i == currentIndex);
                        sentence = mainList.get(i);
                        sentenceB = (i < secondList.size() ? (Sentence) secondList.get(i) : null);
                        lineYPositions.put(i, y);

                        dualLineRenderer.drawSentencePair(sentence, mainLyrics.mType == 20, sentenceB, false, canvas, params.normalPaints, params.translationPaints, params.translationMargin, x, y, lastWidth, getPlaybackTime(), currentLine, params.strokeText, params.singleLine);
                        if (currentLine) {
                            if (mScrollEnable) {
                                scrollToLine((y - (centerY - params.normalPaints.lineHeight / 2)) + fontMetricsTop);
                            } else {
                                // With scrolling disabled, the target is the line top itself, so
                                // the current line is placed at the top of the viewport instead of
                                // the middle.
                                scrollToLine(y + fontMetricsTop);
                            }
                        }
                        if (sentenceB != null) {
                            // Advances past main rows, translationMargin, translation rows (gapped
                            // with the main lineGap) and sentenceMargin. One main row of 40, one
                            // translation row of 30, translationMargin 8 and sentenceMargin 20
                            // give 98.
                            y += sentence.getLineCount() * params.normalPaints.lineHeight + (sentence.getLineCount() - 1) * params.normalPaints.lineGap + params.translationMargin + sentenceB.getLineCount() * params.translationPaints.lineHeight + (sentenceB.getLineCount() - 1) * params.normalPaints.lineGap + params.sentenceMargin;
                        } else {
                            y += sentence.getLineCount() * params.normalPaints.lineHeight + (sentence.getLineCount() - 1) * params.normalPaints.lineGap + params.sentenceMargin;
                        }
                    }
                } else if (isThirdLyricShown()) {

                    // Same layout as the second-list branch, drawing third-list sentences with the
                    // true flag.
                    Sentence sentence;
                    Sentence sentenceB;
                    ArrayList<Sentence> secondList = new ArrayList<>(thirdLyrics.mItems);
                    for (int i = 0; i < mainList.size(); i++) {

                        boolean currentLine = (i == currentIndex);
                        sentence = mainList.get(i);
                        sentenceB = (i < secondList.size() ? (Sentence) secondList.get(i) : null);
                        lineYPositions.put(i, y);
                        dualLineRenderer.drawSentencePair(sentence, mainLyrics.mType == 20, sentenceB, true, canvas, params.normalPaints, params.translationPaints, params.translationMargin, x, y, lastWidth, getPlaybackTime(), currentLine, params.strokeText, params.singleLine);
                        if (currentLine) {
                            if (mScrollEnable) {
                                scrollToLine((y - (centerY - params.normalPaints.lineHeight / 2)) + fontMetricsTop);
                            } else {
                                scrollToLine(y + fontMetricsTop);
                            }
                        }
                        if (sentenceB != null) {
                            y += sentence.getLineCount() * params.normalPaints.lineHeight + (sentence.getLineCount() - 1) * params.normalPaints.lineGap + params.translationMargin + sentenceB.getLineCount() * params.translationPaints.lineHeight + (sentenceB.getLineCount() - 1) * params.normalPaints.lineGap + params.sentenceMargin;
                        } else {
                            y += sentence.getLineCount() * params.normalPaints.lineHeight + (sentence.getLineCount() - 1) * params.normalPaints.lineGap + params.sentenceMargin;
                        }
                    }
                } else {

                    Sentence sentence;
                    // Only the current type-20 line uses the time-based highlight; every other
                    // line is drawn plain.
                    if (mainLyrics.mType == 20) {

                        for (int i = 0; i < mainList.size(); i++) {

                            boolean currentLine = (i == currentIndex);
                            sentence = mainList.get(i);
                            lineYPositions.put(i, y);
                            if (currentLine) {

                                highlightRenderer.drawLine(sentence, canvas, params.normalPaints, x, y, lastWidth, getPlaybackTime(), params.strokeText, params.singleLine);
                            } else {

                                lineRenderer.drawSentence(sentence, canvas, params.normalPaints, x, y, currentLine, params.strokeText);
                            }
                            if (currentLine) {
                                scrollToLine((y - (centerY - params.normalPaints.lineHeight / 2)) + fontMetricsTop);
                            }

                            // Same advance formula generateHeights uses, so recorded positions
                            // match the measured total.
                            y += sentence.getLineCount() * params.normalPaints.lineHeight + (sentence.getLineCount() - 1) * params.normalPaints.lineGap + params.sentenceMargin;

                        }
                    } else if (mainLyrics.mType == 10) {

                        // lineRenderer gets the currentLine flag and draws the highlight state
                        // itself.
                        for (int i = 0; i < mainList.size(); i++) {
                            boolean currentLine = (i == currentIndex);
                            sentence = mainList.get(i);
                            lineYPositions.put(i, y);

                            lineRenderer.drawSentence(sentence, canvas, params.normalPaints, x, y, currentLine, params.strokeText);
                            if (currentLine) {
                                scrollToLine((y - (centerY - params.normalPaints.lineHeight / 2)) + fontMetricsTop);
                            }

                            y += sentence.getLineCount() * params.normalPaints.lineHeight + (sentence.getLineCount() - 1) * params.normalPaints.lineGap + params.sentenceMargin;
                        }
                    } else if (mainLyrics.mType == 30) {

                        // Type 30 lines are all drawn as non-current and never passed to
                        // scrollToLine, so the view is not auto-scrolled. Rows advance by the
                        // plain row pitch with no sentenceMargin.
                        if (mScrollEnable) {
                            for (int i = 0; i < mainList.size(); i++) {
                                sentence = mainList.get(i);
                                lineYPositions.put(i, y);
                                lineRenderer.drawSentence(sentence, canvas, params.normalPaints, x, y, false, params.strokeText);
                                if (i == 0) {
                                    if (needScrollReset) {

                                        // The reset is done on the first line and scrolls the
                                        // parent, while the disabled branch below scrolls this
                                        // view.
                                        parent.scrollTo(0, 0);

                                        vScroller.setFinalY(0);
                                        needScrollReset = false;
                                    }
                                }
                                y += sentence.getLineCount() * space;
                            }
                        } else {
                            if (needScrollReset) {
                                scrollTo(0, 0);

                                vScroller.setFinalY(0);
                                needScrollReset = false;
                            }
                            x = x - getLeftOffset();
                            tipsRenderer.drawCentered(canvas, params.normalPaints.textPaint, cannotDrawTips, mWidth, x, y, params.strokeText);

                        }
                    }
                }
            }
        }

        /**
         * Stop timer
         */
        public void stopTimer() {
            uiHandler.sendEmptyMessage(34);
        }

        /**
         * Start timer
         */
        public void startTimer() {
            uiHandler.sendEmptyMessage(33);
        }

        /**
         * Set lyric state
         */
        public void setState(int state) {
            this.state = state;
            // Lists are cleared for every other state so stale lyrics are not drawn when state 70
            // returns.
            if (this.state != 70) {
                mainLyrics.clear();
                secondLyrics.clear();
                thirdLyrics.clear();
            }
            requestRedraw();
        }

        /**
         * Find the index of the line playing at the given time
         */
        private int findLyricIndex(int index, CopyOnWriteArrayList<Sentence> items, long progress) {
            // Expects items sorted by start time and skips null entries. From a valid hint it
            // searches forward or backward: with starts 0, 5000, 9000, 15000, hint 1 and progress
            // 10000 it stops at 15000 and returns 2, and with hint 2 and progress 3000 it walks
            // back to index 0. Without a valid hint it scans from the start, and a progress before
            // the first start returns -1, which drawLyrics clamps.
            if (items == null) {
                return 0;
            }
            if (index >= 0 && index < items.size()) {
                if (items.get(index) != null) {
                    long validProgress = items.get(index).mStartTime;

                    if (validProgress == progress) {
                        return index;
                    } else if (validProgress < progress) {
                        for (int j = index; j < items.size(); j++) {
                            if (items.get(j) != null) {
                                long validProgress2 = items.get(j).mStartTime;

                                if (validProgress2 == progress) {
                                    return j;
                                } else if (validProgress2 > progress) {
                                    return j - 1;
                                }
                            }
                        }
                        return items.size() - 1;
                    } else {
                        for (int z = index; z >= 0; z--) {
                            if (items.get(z) != null) {
                                long validProgress2 = items.get(z).mStartTime;
                                if (validProgress2 <= progress) {
                                    return z;
                                }
                            }
                        }
                    }
                }
            } else {
                int j;
                for (j = 0; j < items.size(); j++) {
                    if (items.get(j) != null) {
                        long validProgress = items.get(j).mStartTime;
                        if (progress == validProgress) {
                            return j;
                        } else if (progress < validProgress) {
                            return j - 1;
                        }
                    }
                }
            }
            return 0;
        }

        /**
         * To draw the currently selected lyrics background
         */
        public void drawSelectBackground(Canvas canvas, int pressedY) {
            if (lineYPositions.size() == 0 || mainLyrics.mItems == null || mainLyrics.mItems.size() == 0) {
                return;
            }
            int y1 = 0;
            int y2 = mainLyrics.mItems.size() - 1;
            while (y1 < y2 - 1) {
                int y = (y2 + y1) / 2;
                if (pressedY >= lineYPositions.get(y)) {
                    y1 = y;
                } else {
                    y2 = y;
                }
            }
            int marginTAB = (int) mContext.getResources().getDimension(selectFontSizeResId);
            int top = ((pressedY) - lineYPositions.get(y1)) < lineYPositions.get(y2) - (pressedY) ? lineYPositions.get(y1) : lineYPositions.get(y2);
            top -= marginTAB;
            int bottom;

            if ((pressedY) - lineYPositions.get(y1) >= lineYPositions.get(y2) - (pressedY)) {
                y1 = y2;
            }
            // The last line reaches to the view's bottom. Other lines reach to the next line's y
            // less one gap, and one row less again when a translation is shown, because that range
            // includes the translation row.
            if (y1 == lineYPositions.size() - 1) {
                bottom = getHeight() - lineYPositions.get(y1) + marginTAB;
            } else {
                bottom = lineYPositions.get(y1 + 1) - lineYPositions.get(y1) - params.normalPaints.lineGap;
            }
            if (isThirdLyricShown() || isSecondLyricShown()) {
                bottom -= (params.normalPaints.lineGap + params.normalPaints.lineHeight);
            }
            // The drawable is loaded once and cached, then drawn 30 px in from each side; load or
            // draw failures are only logged.
            try {
                if (selectDrawable == null) {
                    selectDrawable = mContext.getResources().getDrawable(selectBgDrawableResId);
                }
                selectRect.set(30, top, getRight() - 30, top + bottom);
                selectDrawable.setBounds(selectRect);
                selectDrawable.draw(canvas);
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
    }
}

/*
 * Lets the user pick a ringtone cut range by dragging start and end markers over scrolling lyrics,
 * with each marker labelled by its formatted time. prepare must run first: it stores the song
 * duration, styles and loads the lyric, and sets the first range once layout is done; until then
 * duration is 0 and setSelectedRange does nothing. Drags refresh the labels and report through the
 * dispatcher from getEvent which handle moved. Playback calls (setPlayingPos, seek,
 * onPlayProgress, setStarted) move, start or stop the lyric view and scroll it to follow the
 * playing line.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bribetro.core.Sentence;
import com.bribetro.core.LyricLine;
import com.bribetro.ui.lyricselector.LyricSelectorScrollView;
import com.bribetro.ui.lyricselector.SimpleLyricView;
import com.tencent.blackkey.backend.frameworks.lyric.LyricType;
import com.tencent.blackkey.common.utils.EventDispatcher;
import com.tencent.blackkey.frontend.utils.ScreenMetrics;
import com.tencent.blackkey.frontend.utils.ViewLayoutKt;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.RingtoneRangeSelectInterface;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.TimeFormatter;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.RingtoneTrimViewModel.TrimResult;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LyricTrimView extends LyricSelectorScrollView implements RingtoneRangeSelectInterface, ITrimView {
    /**
     * Playback state used by getStarted and setStarted, kept apart from mStarted, which only
     * records the handle last dragged.
     */
    private boolean started;

    public final long getLyricStartTime() {
        return getSelectedStartTime();
    }

    public final long getLyricEndTime() {
        return getSelectedEndTime();
    }

    // The selection ends with the song at the latest (a lyric's last line lasts 999 999 ms).
    @Override
    public long getSelectedEndTime() {
        return Math.min(super.getSelectedEndTime(), duration);
    }

    /**
     * True when the last drag moved the start handle, so onDragEnd reports completion for the same
     * handle that onDrag reported.
     */
    private boolean mStarted = true;
    /**
     * Song length in ms, set in prepare; it clamps both the range and getSelectedEndTime, so
     * before prepare the end label shows at most 0.
     */
    private long duration;
    private final EventDispatcher<ITrimView.Listener> listenerEvent;


    public LyricTrimView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View startBar = LayoutInflater.from(context).inflate(R.layout.lyric_selector_bar, mStartBar, true);
        ((TextView) startBar.findViewById(R.id.select_icon)).setText("开始");
        startTextView = ((TextView) startBar.findViewById(R.id.select_tv));
        View endBar = LayoutInflater.from(context).inflate(R.layout.lyric_selector_bar, mEndBar, true);
        ((TextView) endBar.findViewById(R.id.select_icon)).setText("结束");
        endTextView = ((TextView) endBar.findViewById(R.id.select_tv));
        // Runs before prepare, so the start label shows the base view's start time and the end
        // label is clamped by a duration of 0.
        refreshTimeLabels();
        listenerEvent = new EventDispatcher<>();
    }

    private TextView startTextView;

    private TextView endTextView;

    private void refreshTimeLabels() {
        if (startTextView != null) {
            startTextView.setText(TimeFormatter.formatDuration(getSelectedStartTime()));
        }
        if (endTextView != null) {
            endTextView.setText(TimeFormatter.formatDuration(getSelectedEndTime()));
        }
    }

    @Override
    public void setSelectedRange(float beginMs, float endMs) {
        // With no known duration the range can't be clamped, so calls made before prepare are
        // ignored.
        if (duration <= 0) {
            return;
        }
        // A start at or past the end is reset to 0, and the end is capped at the duration: with
        // duration 30000, a range of 0..60000 becomes 0..30000.
        if (beginMs >= duration) {
            beginMs = 0;
        }
        if (endMs > duration) {
            endMs = duration;
        }

        // Fractions of a millisecond are dropped here; the view is then redrawn and the labels
        // refreshed.
        super.setSelectedTime((long) beginMs, (long) endMs);
        SimpleLyricView lyricView = getLyricView();
        if (lyricView != null) {
            lyricView.invalidate();
        }
        refreshTimeLabels();
    }

    @Override
    public void setPlayingPos(long posMs) {
        long oldPosMs = 100;
        // Positions above 100 ms are shifted back by 100: 5000 seeks to 4900, while 50 seeks to 50
        // and 0 or less stops the lyric view.
        if (posMs > oldPosMs) {
            // 提前 100ms 定位歌词
            getLyricView().seek(posMs - oldPosMs);
        } else {
            if (posMs > 0) {
                getLyricView().seek(posMs);
            } else {
                getLyricView().stop();
            }
        }
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void destroy() {

    }

    @Override
    public float getCutBeginTime() {
        // Returns 0 when no lyric view exists; the start is read from the lyric view, while the
        // end uses the duration-clamped getSelectedEndTime.
        if (mLyricView != null) {
            return mLyricView.getSelectedStartTime();
        }
        return 0.0f;
    }

    @Override
    public float getCutEndTime() {
        if (mLyricView != null) {
            return getSelectedEndTime();
        }
        return 0.0f;
    }

    // 拖动模式 4、5、6 表示拖动的是结束标记
    private boolean isStart() {
        // Any drag mode other than these three counts as a start-handle drag.
        return 4 != mDragMode && 5 != mDragMode && 6 != mDragMode;
    }

    @Override
    protected void onDrag(int x, MotionEvent e) {
        // The base class moves the selection first, so the times sent to listeners are the ones
        // just dragged to; every drag event fires both onScrollStarted and onScrolling.
        super.onDrag(x, e);

        if (isStart()) {
            getEvent().forEachListener(listener -> {
                listener.onScrollStarted(getSelectedStartTime(), getSelectedEndTime(), 0.0F, ITrimView.Handle.Start);
                listener.onScrolling(getSelectedStartTime(), getSelectedEndTime(), 0.0F, ITrimView.Handle.Start);
                return Unit.INSTANCE;
            });
            mStarted = true;
            refreshTimeLabels();
        } else if (!isStart()) {
            getEvent().forEachListener(listener -> {
                listener.onScrollStarted(getSelectedStartTime(), getSelectedEndTime(), 0.0F, ITrimView.Handle.End);
                listener.onScrolling(getSelectedStartTime(), getSelectedEndTime(), 0.0F, ITrimView.Handle.End);
                return Unit.INSTANCE;
            });
            mStarted = false;
            refreshTimeLabels();
        }
    }

    @Override
    protected void onDragEnd() {
        // Listeners get the final range before the base class finishes its drag handling.
        getEvent().forEachListener(listener -> {
            if (mStarted) {
                listener.onScrollCompleted(getSelectedStartTime(), getSelectedEndTime(), 0.0F, ITrimView.Handle.Start);
            } else {
                listener.onScrollCompleted(getSelectedStartTime(), getSelectedEndTime(), 0.0F, ITrimView.Handle.End);
            }
            return Unit.INSTANCE;
        });

        super.onDragEnd();
    }

    public final void scrollToLine(float ms, int halfVisibleLines) {
        LyricLine lineLyric = getLyricView() != null ? getLyricView().getLyric() : null;
        if (lineLyric == null || lineLyric.mItems.isEmpty()) {
            return;
        }

        int index = findLineIndex(ms) - halfVisibleLines;
        long startMs = index > 0 ? lineLyric.mItems.get(index).mStartTime : 0;
        if (startMs > 0) {
            int baseY = mLyricView.getBoundsAt(startMs)[0];
            // Offsets the line's top by half the start bar's height so the line sits at the bar.
            int dst = baseY - mStartBar.getHeight() / 2;
            if (startMs > 0) {
                this.smoothScrollTo(getScrollX(), dst);
            }
        }
    }

    /**
     * Linear scan returning the first line whose span, both ends inclusive, holds ms; a time in a
     * gap between lines, or past the last line, yields -1.
     */
    private int findLineIndex(float ms) {
        LyricLine lineLyric = getLyricView() != null ? getLyricView().getLyric() : null;
        if (lineLyric == null || lineLyric.mItems.isEmpty()) {
            return -1;
        }

        int N = lineLyric.size();
        for (int lineInfo = 0; lineInfo < N; ++lineInfo) {
            Sentence line = lineLyric.mItems.get(lineInfo);
            if (line.mStartTime <= ms && ms <= (line.mStartTime + line.duration)) {
                return lineInfo;
            }
        }

        return -1;
    }

    @Override
    public void seek(long posInMilliSec) {
        // 时间小于0时停止播放
        if (posInMilliSec < 0) {
            // A negative time stops the lyric view instead of seeking.
            getLyricView().stop();
        } else {
            getLyricView().seek(posInMilliSec);
        }
    }

    @Override
    public Completable prepare(TrimResult trimInfo) {
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // Duration must be set before the range is applied on layout, or setSelectedRange
                // would return without doing anything.
                LyricTrimView.this.duration = trimInfo.getDuration();
                LyricTrimView.this.applyLyricStyle();
                SimpleLyricView lyricView = LyricTrimView.this.getLyricView();
                if (lyricView != null) {
                    lyricView.setLyric(trimInfo.getLyric().get(LyricType.normal));
                }
                SimpleLyricView lyricView1 = LyricTrimView.this.getLyricView();
                if (lyricView1 != null) {
                    lyricView1.requestLayout();
                }
                SimpleLyricView lyricView2 = LyricTrimView.this.getLyricView();
                if (lyricView2 != null) {
                    ViewLayoutKt.doOnGlobalLayout((View) lyricView2, (Function1) ( it-> {
                        // Smart trim uses the suggested positions; otherwise the first 60 s is
                        // chosen, clamped to the duration by setSelectedRange.
                        if (trimInfo.getSmartTrim()) {
                            LyricTrimView.this.setSelectedRange((float)trimInfo.getStartPosition(), (float)trimInfo.getEndPosition());
                        } else {
                            LyricTrimView.this.setSelectedRange(0.0F, 60000.0F);
                        }

                        return Unit.INSTANCE;
                    }));
                }

            }
        }).andThen(Completable.create(emitter -> {
            // Completes on that layout, after the range above is applied: the screen reads the range once laid out.
            if (getLyricView() == null) {
                emitter.onComplete();
            } else {
                ViewLayoutKt.doOnGlobalLayout((View) getLyricView(), it -> {
                    emitter.onComplete();
                    return Unit.INSTANCE;
                });
            }
        })).subscribeOn(AndroidSchedulers.mainThread());
    }

    private void applyLyricStyle() {
        SimpleLyricView lyricView = this.getLyricView();
        if (lyricView != null) {
            // All three text sizes are set to 15 dp so highlighted and plain lines line up.
            lyricView.setTRColor(Color.parseColor("#9B2BFE"));
            lyricView.setColor(Color.parseColor("#1AFFFFFF"));
            lyricView.setHColor(-1);
            lyricView.setTRBold(true);
            lyricView.setFontSize((int) ScreenMetrics.dpToPx(15.0F));
            lyricView.setFontHSize((int) ScreenMetrics.dpToPx(15.0F));
            lyricView.setFontTRSize((int) ScreenMetrics.dpToPx(15.0F));
        }

    }

    @Override
    public boolean getStarted() {
        return this.started;
    }

    @Override
    public void setStarted(boolean started) {
        // Starting or stopping the lyric view only happens when the state really changes, so
        // repeated calls with the same value do nothing.
        if (this.started != started) {
            this.started = started;
            if (started) {
                getLyricView().start();
            } else {
                getLyricView().stop();
            }
        }
    }

    @Override
    public long getStartPosition() {
        // The float cut time is truncated to whole milliseconds.
        return (long) getCutBeginTime();
    }

    @Override
    public void setStartPosition(long startPosition) {
    }

    @Override
    public long getEndPosition() {
        return (long)getCutEndTime();
    }

    @Override
    public void setEndPosition(long endPosition) {
    }

    /**
     * Index of the line last scrolled to, starting at 0; a change in it is what triggers a scroll.
     */
    private int currentLineIndex;

    @Override
    public void onPlayProgress(long posInMilliSec) {
        // Scrolling happens only when playback enters a different line, keeping five lines above
        // it; entering a gap stores -1 and scrollToLine then does nothing.
        if (posInMilliSec > 0 && currentLineIndex != findLineIndex(posInMilliSec)) {
            currentLineIndex = findLineIndex(posInMilliSec);
            scrollToLine(posInMilliSec, 5);
        }
    }

    @Override
    public EventDispatcher<ITrimView.Listener> getEvent() {
        return listenerEvent;
    }
}

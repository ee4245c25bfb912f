/*
 * Main-looper Handler that keeps a wall-clock playback time for one view and drives redraws from a
 * java.util.Timer. Every refresh period, the timer's thread calls listener.onTick with the current
 * time. Depending on the result, it posts an invalidate or a pause message back here. Every start,
 * stop, pause and resume goes through handleMessage, so these changes run on the main thread in
 * the order posted. seek only moves startTime, from which getCurrentTime derives the position.
 */
package com.bribetro.ui.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.bribetro.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Handler负责渲染歌词相关的工作，包括计时、渲染等
 */
public class RenderHandler extends Handler {

    public String TAG = "RenderHandler20";

    public static final int MSG_INVALIDATE = 0;
    public static final int MSG_REFRESH_SEEK = 1;
    public static final int MSG_START_TIMER = 33;
    public static final int MSG_STOP_TIMER = 34;
    public static final int MSG_PAUSE_TIMER = 35;
    public static final int MSG_RESUME_TIMER = 36;
    public static final int MSG_VISIBLE_LYRIC = 49;
    public static final int MSG_INVISIBLE_LYRIC = 50;
    public static final int MSG_GONE_LYRIC = 51;
    public static final int MSG_ON_MEASURE = 52;
    private final Object lock = new Object();

    public RenderHandler(View view, String id, TimeListener listener, int refreshInterval) {
        super(Looper.getMainLooper());
        TAG += "[" + id + "]";
        this.view = view;
        this.listener = listener;
        // The period is at least 50 ms: a requested 30 becomes 50, while 100 stays 100.
        this.refreshPeriod = refreshInterval >= 50 ? refreshInterval : 50;
        checkValid();
    }

    /**
     * Construction fails when either the view or the listener is null.
     */
    private void checkValid() {
        if (view == null || listener == null) {
            throw new RuntimeException("checkValid");
        }
    }

    private final View view;
    private TimeListener listener;
    private final int refreshPeriod;

    /**
     * Timer state: 0 stopped, 1 paused, 2 running, as set in handleMessage.
     */
    private int timerState = 0;

    /**
     * Wall-clock instant treated as playback time 0; seek moves it.
     */
    private long startTime = System.currentTimeMillis();

    private float speed = 1;

    private long pauseOffset = 0;

    private boolean invalidateEnabled = true;

    private boolean layoutEnabled = true;

    @Override
    public final void handleMessage(Message msg) {
        synchronized (lock) {
            switch (msg.what) {
                case MSG_START_TIMER:
                    Logger.i(TAG, "handleMessage MSG_START_TIMER");
                    // Starts only from stopped or paused with no live timer, so a repeated start
                    // never creates a second timer.
                    if (timerState < 2 && timer == null) {
                        startTimer();
                        timerState = 2;
                    }
                    break;
                case MSG_STOP_TIMER:
                    Logger.i(TAG, "handleMessage MSG_STOP_TIMER");
                    // Stop from any state ends at 0.
                    if (timerState != 0) {
                        stopTimer();
                    }
                    timerState = 0;
                    break;
                case MSG_PAUSE_TIMER:
                    Logger.i(TAG, "handleMessage MSG_PAUSE_TIMER");
                    // Pause acts only on a running timer.
                    if (timerState == 2) {
                        stopTimer();
                        timerState = 1;
                    }
                    break;
                case MSG_RESUME_TIMER:
                    Logger.i(TAG, "handleMessage MSG_RESUME_TIMER");
                    // Resume acts only when paused, so a stopped handler stays stopped.
                    if (timerState == 1 && timer == null) {
                        startTimer();
                        timerState = 2;
                    }
                    break;
                case MSG_REFRESH_SEEK:
                    // When stopped, no timer will tick, so one tick and one redraw are done here.
                    // When paused, the timer resumes. When running, the next tick already reads
                    // the moved clock.
                    if (timerState == 0) {
                        Logger.i(TAG, "handleMessage MSG_REFRESH_SEEK(timer stopped, async draw.)");
                        listener.onTick(getCurrentTime());
                        // Removing pending invalidates before sending one merges bursts into a
                        // single redraw.
                        removeMessages(MSG_INVALIDATE);
                        sendEmptyMessage(MSG_INVALIDATE);
                    } else if (timerState == 1) {
                        Logger.i(TAG, "handleMessage MSG_REFRESH_SEEK(timer paused, start.)");
                        sendEmptyMessage(MSG_RESUME_TIMER);
                    } else {
                        Logger.i(TAG, "handleMessage MSG_REFRESH_SEEK(doing nothing.)");
                    }
                    break;
                case MSG_INVALIDATE: {
                    if (invalidateEnabled) {
                        if (layoutEnabled) {
                            // Layout is requested before invalidating, so size changes from the
                            // tick apply to the same frame.
                            view.requestLayout();
                        }
                        view.invalidate();
                    }
                    break;
                }
                case MSG_VISIBLE_LYRIC:
                    Logger.i(TAG, "handleMessage MSG_VISIBLE_LYRIC");
                    view.setVisibility(View.VISIBLE);
                    // RESUME only acts when paused, so showing a stopped view does not start its
                    // timer.
                    sendEmptyMessage(MSG_RESUME_TIMER);
                    break;
                case MSG_INVISIBLE_LYRIC:
                    Logger.i(TAG, "handleMessage MSG_INVISIBLE_LYRIC");
                    view.setVisibility(View.INVISIBLE);
                    sendEmptyMessage(MSG_PAUSE_TIMER);
                    break;
                case MSG_GONE_LYRIC:
                    Logger.i(TAG, "handleMessage MSG_GONE_LYRIC");
                    view.setVisibility(View.GONE);
                    sendEmptyMessage(MSG_PAUSE_TIMER);
                    break;
                case MSG_ON_MEASURE:
                    Logger.i(TAG, "handleMessage MSG_ON_MEASURE");
                    view.requestLayout();
                    break;
                default:
                    break;
            }
        }
    }

    private Timer timer;
    private TimerTask timerTask;
    /**
     * A cancelled java.util.Timer cannot schedule again, so the timer is dropped and startTimer
     * creates a new one.
     */
    private void stopTimer() {
        try {
            if (timerTask != null) {
                timerTask.cancel();
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null; // 后续会被重新启用
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    private void startTimer() {
        try {
            // If creating the Timer thread throws OutOfMemoryError, it retries once. If that also
            // fails, it posts a stop and returns.
            timer = new Timer(TAG);
        } catch (OutOfMemoryError err) {
            Logger.e(TAG, err);
            try {
                timer = new Timer(TAG);
            } catch (Throwable e) {
                sendEmptyMessage(RenderHandler.MSG_STOP_TIMER);
                Logger.e(TAG, e);
                return;
            }
        }
        if (timer != null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, not the main thread; only messages posted to
                    // this handler reach the view.
                    int result = listener.onTick(getCurrentTime());
                    switch (result) {
                        case TimeListener.TIMER_VALID:
                            removeMessages(MSG_INVALIDATE);
                            sendEmptyMessage(MSG_INVALIDATE);
                            break;
                        case TimeListener.TIMER_VALID_NO_DRAW:
                            break;
                        case TimeListener.TIMER_INVALID:
                            // A TIMER_INVALID result pauses rather than stops, so a later resume
                            // or seek can restart ticking.
                            sendEmptyMessage(MSG_PAUSE_TIMER);
                            break;
                    }
                }
            };
            // The first tick comes after one period, then one every period.
            timer.schedule(timerTask, refreshPeriod, refreshPeriod);
        }
    }

    /**
     * 外部要跳转时，可以调用此方法，它会从{@code offset}启动计时
     */
    public void seek(long offset) {
        Logger.i(TAG, "seek " + String.valueOf(offset));
        // Example: seek(30000) at wall time T sets startTime to T minus 30000, so getCurrentTime
        // returns 30000 now and grows from there.
        startTime = System.currentTimeMillis() - offset;
        sendEmptyMessage(MSG_REFRESH_SEEK); // seek一般需要通知重绘
    }

    /**
     * 返回Handler启动后经过的时间
     */
    public long getCurrentTime() {
        if (speed == 1.0f) {
            // With speed 1, the result is just the wall time elapsed since startTime.
            return System.currentTimeMillis() - startTime;
        } else {
            return (long) ((System.currentTimeMillis() - startTime - pauseOffset) * speed + pauseOffset);
        }
    }

    /**
     * 开关失效功能
     * @param state true为启用失效
     *              false禁用失效
     */
    public void setInvalidateEnabled(boolean state) {
        // When disabled, MSG_INVALIDATE does nothing, so ticks keep updating state without
        // redraws.
        invalidateEnabled = state;
    }

    public void setLayoutEnabled(boolean state) {
        // When disabled, invalidates skip requestLayout but still redraw.
        layoutEnabled = state;
    }

}

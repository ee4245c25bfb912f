package com.bribetro.ui.base;

/**
 * onTick runs on the render timer thread, and its return value chooses between redraw, skip and
 * pause.
 */
public interface TimeListener {

    public static final int TIMER_INVALID = -2;
    public static final int TIMER_VALID_NO_DRAW = -1;
    public static final int TIMER_VALID = 0;

    /**
     *
     * @param time 时间
     * @return 返回计时失效标记 :{@link #TIMER_VALID_NO_DRAW}{@link #TIMER_INVALID}{@link #TIMER_VALID}
     */
    int onTick(long time);
}

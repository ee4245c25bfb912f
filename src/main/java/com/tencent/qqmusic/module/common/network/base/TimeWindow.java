/*
 * Time span that starts when it is constructed and stays open-ended until endTime is assigned.
 */
package com.tencent.qqmusic.module.common.network.base;

public class TimeWindow {
    public long startTime;
    public long endTime;

    public TimeWindow() {
        startTime = System.currentTimeMillis();
        endTime = Long.MAX_VALUE;
    }
}

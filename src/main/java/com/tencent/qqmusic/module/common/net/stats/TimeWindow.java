/*
 * A time span that starts when the object is created and stays open-ended (Long.MAX_VALUE) until
 * endTime is set.
 */
package com.tencent.qqmusic.module.common.net.stats;

public class TimeWindow {
    public long startTime = System.currentTimeMillis();
    public long endTime = Long.MAX_VALUE;
}

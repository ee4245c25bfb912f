package com.tencent.blackkey.common.json;

import java.util.concurrent.TimeUnit;

/**
 * Time spans in milliseconds.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static long daysToMillis(long days) {
        return TimeUnit.DAYS.toMillis(days);
    }

    /** Hours to milliseconds. */
    public static long toMillis(long hours) {
        return TimeUnit.HOURS.toMillis(hours);
    }
}

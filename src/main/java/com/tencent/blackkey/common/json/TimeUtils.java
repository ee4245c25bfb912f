package com.tencent.blackkey.common.json;

import java.util.concurrent.TimeUnit;

/**
 * Time spans in milliseconds.
 */
public final class TimeUtils {
    public static final long daysToMillis(int days) {
        return TimeUnit.DAYS.toMillis(days);
    }

    private TimeUtils() {
    }
}

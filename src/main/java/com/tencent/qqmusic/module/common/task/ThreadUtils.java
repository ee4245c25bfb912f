/*
 * Sleeps without throwing. sleepQuietly returns true after a full sleep and false when
 * Thread.sleep throws, for example on interrupt or a negative duration.
 */
package com.tencent.qqmusic.module.common.task;

public class ThreadUtils {
    public static boolean sleepQuietly(long msec) {
        try {
            Thread.sleep(msec);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

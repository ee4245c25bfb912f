/*
 * Forwards error and info messages to a static ILog and drops them while it is null; a Throwable
 * is reduced to its message.
 */
package com.tencent;

public class LogUtil {
    private static ILog logger;
    
    public static void error(String TAG, String msg) {
        if(logger != null) {
            logger.e(TAG, msg);
        }
    }
    public static void error(String TAG, Throwable e) {
        if(logger != null) {
            logger.e(TAG, e.getMessage());
        }
    }
    public static void info(String TAG, String msg) {
        if(logger != null) {
            logger.i(TAG, msg);
        }
    }
}

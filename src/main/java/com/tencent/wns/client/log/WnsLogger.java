/*
 * Exposes a lazily created process-wide logger whose static helpers forward to LogBase.log at
 * fixed levels. getInstance uses double-checked locking on the class monitor, and the volatile
 * field lets other threads see the fully constructed object once it is assigned. Construction
 * builds the file tracer from the inherited logConfig and registers the logger. It then applies
 * preference settings once by calling the change handler directly.
 */
package com.tencent.wns.client.log;

import com.tencent.base.debug.FileTracer;
import com.tencent.wns.log.LogBase;

public class WnsLogger extends LogBase {

    public static volatile WnsLogger instance;

    public static WnsLogger getInstance() {
        if (null == instance) {
            synchronized (WnsLogger.class) {
                if (null == instance) {
                    instance = new WnsLogger();
                }
            }
        }
        return instance;
    }

    /**
     * The levels passed to log are distinct powers of two: 1 verbose, 2 debug, 4 info, 8 warn and
     * 16 error.
     */
    public static final void v(String tag, String message) {
        WnsLogger.getInstance().log(1, tag, message, null);
    }

    public static final void d(String tag, String message) {
        WnsLogger.getInstance().log(2, tag, message, null);
    }

    public static final void i(String tag, String message) {
        WnsLogger.getInstance().log(4, tag, message, null);
    }

    public static final void w(String tag, String message) {
        WnsLogger.getInstance().log(8, tag, message, null);
    }

    public static final void w(String tag, String message, Throwable t) {
        WnsLogger.getInstance().log(8, tag, message, t);
    }

    public static final void e(String tag, String message) {
        WnsLogger.getInstance().log(16, tag, message, null);
    }

    public static final void e(String tag, String message, Throwable t) {
        WnsLogger.getInstance().log(16, tag, message, t);
    }

    public WnsLogger() {
        super();

        this.fileTracer = new FileTracer(this.logConfig);

        register(this);
        onSharedPreferenceChanged(null, null);
    }

}

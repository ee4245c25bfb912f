/*
 * Filters log entries before a subclass prints them: an entry passes only when the logger is
 * enabled and every bit of its level is present in the level mask, and only then is print called.
 * The constructors route through the setters, so the mask, enabled flag and formatter can be
 * changed later without rebuilding the logger.
 */
package com.tencent.base.logging;

import com.tencent.base.util.BitOps;

/**
 * A partial logger implementation that considers the logger's
 * state (enabled/disabled and supported log levels) before printing the
 * entry.
 */
public abstract class AbstractLogger {
    /**
     * The default of 63 sets the low six bits, so levels 1, 2, 4, 8, 16 and 32 all pass.
     */
    private volatile int levelMask = 63;
    private volatile boolean enabled = true;
    private LogFormatter formatter = LogFormatter.defaultInstance;

    public AbstractLogger() {
        this(63, true, LogFormatter.defaultInstance);
    }

    public AbstractLogger(int levelMask, boolean enabled, LogFormatter formatter) {
        setLevelMask(levelMask);
        setEnabled(enabled);
        setFormatter(formatter);
    }

    protected abstract void print(int level, Thread thread, long timestamp, String loggerName,
                                  String msg, Throwable e);

    public void log(int level, Thread thread, long timestamp, String loggerName, String msg, Throwable e) {
        if (isEnabled()) {
            // A level of 0 always passes, since 0 equals mask & 0; a level of 6 passes only if
            // both bits 2 and 4 are in the mask.
            boolean canLog = BitOps.Mask.isMaskSet(levelMask, level);
            if (canLog) {
                print(level, thread, timestamp, loggerName, msg, e);
            }
        }
    }

    public void setLevelMask(int mask) {
        this.levelMask = mask;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
    }
}

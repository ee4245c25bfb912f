/*
 * Base for tracers that drop a log call unless the tracer is enabled and the call's level is in a
 * bitmask, then hand it to a subclass's write. The formatter is only stored and exposed here.
 */
package com.tencent.base.debug;

import app.util.bits.BitMasks;

public abstract class AbstractTracer {
    // all levels
    private volatile int level = 63;

    private volatile boolean enabled = true;

    private LogFormatter formatter;

    public AbstractTracer(int level, boolean enabled, LogFormatter formatter) {
        setLevel(level);
        setEnabled(enabled);
        setFormatter(formatter);
    }

    public AbstractTracer() {
        this(63, true, LogFormatter.newInstance());
    }

    public void log(int level, Thread thread, long time, String tag, String msg, Throwable throwable) {

        // Skips the write when disabled or when BitMasks reports the level missing from the mask.
        if (!isEnabled() || !BitMasks.hasFlag(this.level, level)) {
            return;
        }

        // An OutOfMemoryError from write is swallowed so a failed log call never reaches the
        // caller; other errors still propagate.
        try {
            write(level, thread, time, tag, msg, throwable);
        } catch (OutOfMemoryError ignored) {
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected abstract void write(int level, Thread thread, long time, String tag, String msg, Throwable throwable);

    public LogFormatter getFormatter() {
        return formatter;
    }

    public void setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
    }
}

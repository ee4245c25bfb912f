/*
 * Log levels as single bits, so masks combine levels with OR; each ABOVE_ mask leaves out the
 * named level.
 */
package com.tencent.base.debug;

public interface TraceLevel {
    public static final int VERBOSE = 1 << 0;
    public static final int DEBUG = 1 << 1;
    public static final int INFO = 1 << 2;
    public static final int WARN = 1 << 3;
    public static final int ERROR = 1 << 4;
    public static final int ASSERT = 1 << 5;

    /**
     * Shifting the all-ones value right by 26 keeps the low 6 bits, 0x3F, one for each level.
     */
    public static final int ALL = 0xFFFFFFFF >>> (32 - 6);
    public static final int WARN_AND_ABOVE = WARN | ERROR | ASSERT;
    public static final int INFO_AND_ABOVE = INFO | WARN_AND_ABOVE;
    public static final int DEBUG_AND_ABOVE = DEBUG | INFO_AND_ABOVE;
    public static final int ABOVE_VERBOSE = DEBUG_AND_ABOVE;
    public static final int ABOVE_DEBUG = INFO | WARN_AND_ABOVE;
    public static final int ABOVE_INFO = WARN_AND_ABOVE;
    public static final int ABOVE_WARN = ERROR | ASSERT;
}

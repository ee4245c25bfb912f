/*
 * Provides the shared default formatter that loggers start with.
 */
package com.tencent.base.logging;

public final class LogFormatter {
    public static final LogFormatter defaultInstance = new LogFormatter();
}

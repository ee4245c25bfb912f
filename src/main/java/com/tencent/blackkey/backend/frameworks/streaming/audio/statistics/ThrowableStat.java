/*
 * Wraps a throwable and classifies it once, in the constructor, through ReportCodeMapper, caching
 * error and errorCode for later reads. A null throwable leaves both at 0. No ReportCodeMapper
 * branch yields an error of 0, since OTHER reports 1, so 0 marks the absence of a throwable.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.statistics;

public final class ThrowableStat {
    private final Throwable throwable;
    private int error;
    private long errorCode;

    public ThrowableStat(Throwable throwable) {
        this.throwable = throwable;
        populate(this.throwable);
    }

    public final Throwable getThrowable() {
        return throwable;
    }

    public final int getError() {
        return error;
    }

    public final long getErrorCode() {
        return errorCode;
    }

    private final void populate(Throwable throwable) {
        Throwable root = throwable;
        if (root == null) {
            return;
        }
        ReportCodeMapper.ReportCode mapResult = ReportCodeMapper.INSTANCE.toReportCode(root);
        this.error = mapResult.getError();
        this.errorCode = mapResult.getErrorCode();
    }
}

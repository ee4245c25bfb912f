package com.tencent.blackkey.backend.frameworks.media.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0003\n\u0002\b\u0006\u0018\u00002\u00060\u0001j\u0002`\u0002B)\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\n\b\u0002\u0010\t\u001a\u0004\u0018\u00010\n\u00a2\u0006\u0002\u0010\u000bR\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0011\u0010\u0007\u001a\u00020\b\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000f\u00a8\u0006\u0010", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/exception/MediaPlayException;", "Ljava/lang/RuntimeException;", "Lkotlin/RuntimeException;", "msg", "", "fatal", "", "reportCode", "", "e", "", "(Ljava/lang/String;ZILjava/lang/Throwable;)V", "getFatal", "()Z", "getReportCode", "()I", "media_release"})
public final class MediaPlayException extends RuntimeException {
    private final boolean fatal;
    private final int reportCode;

    public MediaPlayException(String msg, boolean fatal, int reportCode, Throwable e) {
        super(msg, e);
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.fatal = fatal;
        this.reportCode = reportCode;
    }

    // Default-argument bridge: bit 8 of the mask means the cause was left out.
    public MediaPlayException(String msg, boolean fatal, int reportCode, Throwable e, int mask, DefaultConstructorMarker marker) {
        this(msg, fatal, reportCode, (mask & 8) != 0 ? null : e);
    }

    public final boolean getFatal() {
        return this.fatal;
    }

    public final int getReportCode() {
        return this.reportCode;
    }
}

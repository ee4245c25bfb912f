package com.tencent.blackkey.common.json;

import kotlin.Metadata;

import java.io.Closeable;

@Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u001a\f\u0010\0\u001a\u00020\u0001*\u0004\u0018\u00010\u0002\u00a8\u0006\u0003", d2 = {"safeClose", "", "Ljava/io/Closeable;", "toolbox_release"})
public final class SafeCloseKt {
    public static final void safeClose(final Closeable closeable) {
        if (closeable == null) { return; }
        try {
            closeable.close();
        }
        catch (Throwable throwable) {}
    }
}

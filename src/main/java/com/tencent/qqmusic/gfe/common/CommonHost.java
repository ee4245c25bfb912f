package com.tencent.qqmusic.gfe.common;

/**
 * What the host app tells the hybrid framework about itself; written from its callers (HybridView reads the debug
 * flag). Unset, it is null: not a debug host.
 */
public final class CommonHost {
    public static final CommonHost INSTANCE = new CommonHost();
    private Boolean debug;

    private CommonHost() {
    }

    public final Boolean getDebug() {
        return debug;
    }
}

/*
 * Records where a share came from: its origin, id, id type, name and uin, plus an enabled flag. It
 * has Kotlin-style constructors that fill in default values.
 */
package com.tencent.blackkey.backend.frameworks.share.target;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShareSource {
    private String from;
    private String fromId;
    private String fromIdType;
    private String fromName;
    private String fromUin;
    private boolean enabled;

    public ShareSource(String from, String fromId, String fromIdType, String fromName, String fromUin, boolean enabled) {
        this.from = from;
        this.fromId = fromId;
        this.fromIdType = fromIdType;
        this.fromName = fromName;
        this.fromUin = fromUin;
        this.enabled = enabled;
    }

    // Each bit of mask selects the default value for the matching parameter
    public ShareSource(String from, String fromId, String fromIdType, String fromName, String fromUin, boolean enabled, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, so from and fromIdType become empty strings, while
        // fromId, fromName, fromUin and enabled keep the passed values.
        this((mask & 1) != 0 ? "" : from, (mask & 2) != 0 ? "" : fromId, (mask & 4) != 0 ? "" : fromIdType, (mask & 8) != 0 ? "" : fromName, (mask & 16) != 0 ? "" : fromUin, (mask & 32) != 0 ? true : enabled);
    }

    public ShareSource() {
        // Mask 63 sets all six bits, so the nulls and false passed here are all replaced, giving
        // empty strings and enabled true.
        this(null, null, null, null, null, false, 63, null);
    }
}

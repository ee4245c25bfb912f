package com.tencent.tme.platform.push.contracts;

/** One push message: its content (JSON text), where it came from, whether it opened the app and whether the vendor already showed it. */
public final class PushData {
    private final String content;
    private final PushFrom from;
    private final boolean coldStart;
    private final boolean hasDisplay;

    public PushData(String content, PushFrom from, boolean coldStart, boolean hasDisplay) {
        this.content = content;
        this.from = from;
        this.coldStart = coldStart;
        this.hasDisplay = hasDisplay;
    }

    public final String getContent() {
        return content;
    }

    public final PushFrom getFrom() {
        return from;
    }

    public final boolean getColdStart() {
        return coldStart;
    }

    public final boolean getHasDisplay() {
        return hasDisplay;
    }
}

// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tav.coremedia;

public final class CMTime {
    public static final CMTime CMTimeZero = new CMTime(0);

    private final long timeMs;

    private CMTime(long timeMs) {
        this.timeMs = timeMs;
    }

    public static CMTime fromMs(long timeMs) {
        return new CMTime(timeMs);
    }

    public long getTimeUs() {
        return timeMs * 1000;
    }

    public float getTimeSeconds() {
        return timeMs / 1000f;
    }
}

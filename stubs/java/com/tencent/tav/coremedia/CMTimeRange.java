// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tav.coremedia;

public final class CMTimeRange {
    private final CMTime start;
    private final CMTime duration;

    public CMTimeRange(CMTime start, CMTime duration) {
        this.start = start;
        this.duration = duration;
    }

    public static CMTimeRange fromMs(long startMs, long durationMs) {
        return new CMTimeRange(CMTime.fromMs(startMs), CMTime.fromMs(durationMs));
    }

    public boolean containsTime(CMTime time) {
        return time.getTimeUs() >= start.getTimeUs() && time.getTimeUs() < start.getTimeUs() + duration.getTimeUs();
    }

    public CMTime getStart() {
        return start;
    }

    public CMTime getDuration() {
        return duration;
    }
}

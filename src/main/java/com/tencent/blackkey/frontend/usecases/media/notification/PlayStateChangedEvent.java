package com.tencent.blackkey.frontend.usecases.media.notification;

/**
 * A play state (MediaPlayState) with the media duration read when it arrived.
 */
public final class PlayStateChangedEvent {
    private final int state;
    private final long duration;

    public PlayStateChangedEvent(int state, long duration) {
        this.state = state;
        this.duration = duration;
    }

    public final int getState() {
        return this.state;
    }

    public final long getDuration() {
        return this.duration;
    }
}

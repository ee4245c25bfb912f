/*
 * Adds up, in milliseconds of elapsed realtime, the spans during which a scene is focused, pausing
 * while it is unfocused.
 */
package com.tencent.blackkey.backend.frameworks.statistics.exposure;

import android.os.SystemClock;

public final class ExposureTimer {

    private long startedAt;
    private long duration;
    private boolean focused;

    public final long getDuration() {
        return duration;
    }

    public final void setFocused(boolean focused) {
        // Repeated calls with the same value are ignored, so a second focus does not restart the
        // span and lose time already running.
        if (this.focused == focused) {
            return;
        }

        this.focused = focused;

        if (focused) {
            start();
        } else {
            pause();
        }
    }

    private void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    private void pause() {
        // A zero start means no span is running, for example a pause before any focus; nothing is
        // added then.
        if (startedAt == 0L) {
            return;
        }
        duration += SystemClock.elapsedRealtime() - startedAt;
        startedAt = 0L;
    }
}

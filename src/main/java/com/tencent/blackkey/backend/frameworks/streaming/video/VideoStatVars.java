/*
 * Collects rebuffering and timing statistics for one video playback and writes them into a
 * PlayerInfoCollector. Setters record the render, protecting and seek-protect flags, the start and
 * end times and a buffering state. onBuffering counts a second buffering only when those flags
 * allow it, then schedules SecondBufferTask to take the count back if the connectivity check finds
 * no network. bufferingCount is read and changed only under the instance's monitor, which
 * onBuffering, the task and fillStatistics all take.
 */
package com.tencent.blackkey.backend.frameworks.streaming.video;

import com.tencent.blackkey.apn.ApnHelper;
import com.tencent.blackkey.backend.frameworks.network.connectivity.ConnectivityChecker;
import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.StatKeys;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.utils.DelayUtils;
import com.tencent.blackkey.media.player.PlayerInfoCollector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class VideoStatVars {
    public static final Companion Companion = new Companion(null);
    private boolean audioRendered;
    /**
     * Never goes below zero, because the task only decrements a positive count.
     */
    private int bufferingCount;
    private long endTime;
    private boolean protecting;
    private long startTime;
    private int state;
    private boolean surfaceSeekingProtect;
    private boolean videoRendered;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void setProtecting(boolean protecting) {
        this.protecting = protecting;
    }

    public final void setVideoRendered(boolean videoRendered) {
        this.videoRendered = videoRendered;
    }

    public final void setAudioRendered(boolean audioRendered) {
        this.audioRendered = audioRendered;
    }

    public final void setSurfaceSeekingProtect(boolean surfaceSeekingProtect) {
        this.surfaceSeekingProtect = surfaceSeekingProtect;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final synchronized void onBuffering(int i, int errType) {
        // Counts first and corrects afterwards, so an increment can stand until the scheduled
        // check removes it.
        if (checkNeedRecordSecondBuffer(errType)) {
            this.bufferingCount++;
            // The correction is scheduled rather than run here, and the task takes this instance's
            // lock on its own.
            DelayUtils.scheduleDelayed$default(0, new SecondBufferTask(), 1, null);
        }
    }

    /* Takes the counted buffering back when the network turns out to be unavailable. */
    public final class SecondBufferTask extends Lambda implements Function0<Unit> {
        public SecondBufferTask() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Unit invoke() {
            doCheck();
            return Unit.INSTANCE;
        }

        public final void doCheck() {
            // The network probe is made before taking the lock, so the monitor is not held while
            // probing.
            boolean isNetworkAvailable = ConnectivityChecker.isNetworkAvailable(true);
            synchronized(VideoStatVars.this) {
                if (!isNetworkAvailable) {
                    if (VideoStatVars.this.bufferingCount > 0) {
                        VideoStatVars.this.bufferingCount = VideoStatVars.this.bufferingCount - 1;
                    }
                }
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    public final synchronized void fillStatistics(PlayerInfoCollector collector) {
        collector.putInt(StatKeys.INSTANCE.getSecondCacheCountKey(), this.bufferingCount);
        // Clamped so that an unset or earlier end time reports 0: start 5000 and end 0 give 0
        // rather than -5000.
        collector.putLong(StatKeys.INSTANCE.getTime2Key(), Math.max(0L, this.endTime - this.startTime));
        String hasFirstBufferKey = StatKeys.INSTANCE.getHasFirstBufferKey();
        int i = this.state;
        // State 0 gives NONE, 100 gives TOTAL, and any other value, such as 50 or -1, gives PART.
        collector.putInt(hasFirstBufferKey, (i != 0 ? i != 100 ? StatKeys.CacheState.PART : StatKeys.CacheState.TOTAL : StatKeys.CacheState.NONE).getStateValue());
    }

    private final boolean checkNeedRecordSecondBuffer(int checkInvalid) {
        boolean isNetworkAvailable = ApnHelper.isNetworkAvailable();
        boolean ret;
        // Every condition must hold (network up, audio and video both rendered, neither protect
        // flag set, errType not 1), and any one failing skips counting.
        if (isNetworkAvailable && !this.protecting && this.videoRendered && this.audioRendered && !this.surfaceSeekingProtect && checkInvalid != 1) {
            ret = true;
        } else {
            ret = false;
        }
        AppLogger.logger.info("MVStatVars",
                "[needRecordSecondBuffer]: ret:" + ret + ",isNetworkAvailable:" + isNetworkAvailable + ",!protecting:" + !this.protecting
                + ",videoRendered:" + this.videoRendered + ",audioRendered:" + this.audioRendered + ",!surfaceSeekingProtect:" + !this.surfaceSeekingProtect
                + ",checkInvalid:" + checkInvalid);
        return ret;
    }
}

/*
 * Tracks playback statistics for one player and writes them into a PlayerInfoCollector. Callers
 * set render flags, protection flags, cache percentage and prepare timestamps through the setters.
 * recordSecondBufferCount counts a second-buffer stall only when every gating condition holds,
 * then schedules SecondBufferRecheck in the background, which removes that count again if a
 * network connectivity test fails. report emits the stall count, the prepare duration and a buffer
 * type derived from the cache percentage. Recording, rechecking and reporting all lock the same
 * instance, so their reads and writes of the counter do not interleave.
 */
package com.tencent.blackkey.backend.frameworks.streaming.video;

import com.tencent.blackkey.backend.frameworks.statistics2.PlayStatConstants;
import com.tencent.blackkey.frontend.utils.ThreadSchedulingKt;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.player.PlayerInfoCollector;
import com.tencent.blackkey.apn.NetworkUtil;
import com.tencent.qqmusiccommon.util.NetworkConnectTestCache;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/**
 * 播放统计参数类
 */
public final class PlayerStatVars {
    public static final StatVarsCompanion companion = new StatVarsCompanion(null);
    private int cachePercentage;
    private boolean protecting;
    private long prepareEndTime;
    private long prepareStartTime;
    private boolean audioRendered;
    private boolean surfaceSeekingProtect;
    /**
     * Stall counter; it is raised only under the instance lock in recordSecondBufferCount and
     * lowered only under the same lock by SecondBufferRecheck, which never takes it below zero.
     */
    private int secondBufferCount;
    private boolean videoRendered;

    /**
     * These static accessors give the nested SecondBufferRecheck access to the private counter;
     * callers must hold the instance lock themselves, as recheck does.
     */
    public static final int getSecondBufferCount(PlayerStatVars statVars) {
        return statVars.secondBufferCount;
    }

    public static final void setSecondBufferCount(PlayerStatVars statVars, int secondBufferCount) {
        statVars.secondBufferCount = secondBufferCount;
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

    public final void setCachePercentage(int cachePercentage) {
        this.cachePercentage = cachePercentage;
    }

    public final void setPrepareStartTime(long prepareStartTime) {
        this.prepareStartTime = prepareStartTime;
    }

    public final void setPrepareEndTime(long prepareEndTime) {
        this.prepareEndTime = prepareEndTime;
    }

    /**
     * The count is raised at once, so a report that runs before the recheck finishes includes it;
     * the recheck can only remove it afterwards.
     */
    public final synchronized void recordSecondBufferCount(int bufferType, int checkInvalid) {
        if (needRecordSecondBuffer(checkInvalid)) {
            this.secondBufferCount++;
            // The connectivity retest runs off the calling thread, so this synchronized method
            // returns without waiting on the network.
            ThreadSchedulingKt.runInBackground$default(0L, new SecondBufferRecheck(this), 1, null);
        }
    }

    public final synchronized void report(PlayerInfoCollector collector) {
        String i = PlayStatConstants.INSTANCE.getSecondBuffer();
        collector.putInt(i, this.secondBufferCount);
        // If prepareEndTime was never set, or is earlier than the start, the difference is
        // negative and is reported as 0; for example, start 1000 and end 0 gives -1000, which
        // becomes 0.
        long firstBufferTime = this.prepareEndTime - this.prepareStartTime;
        i = PlayStatConstants.INSTANCE.getPrepareTime();
        collector.putLong(i, Math.max(0L, firstBufferTime));
        i = PlayStatConstants.INSTANCE.getBufferType();
        // A cache percentage of 0 maps to NONE and exactly 100 maps to TOTAL; every other value,
        // including ones outside 0..100, maps to PART.
        PlayStatConstants.BufferType bufferType = (this.cachePercentage == 0) ? PlayStatConstants.BufferType.NONE :
                        (this.cachePercentage != 100) ? PlayStatConstants.BufferType.PART :
                        PlayStatConstants.BufferType.TOTAL;
        collector.putInt(i, bufferType.getStateValue());
    }

    private final boolean needRecordSecondBuffer(int checkInvalid) {
        boolean isNetworkAvailable = NetworkUtil.isConnected();
        // A stall counts only if the network is connected, no protection is active, both video and
        // audio have rendered, no surface seek is in progress, and checkInvalid is not 1.
        boolean ret = isNetworkAvailable &&
                        !this.protecting &&
                        this.videoRendered &&
                        this.audioRendered &&
                        !this.surfaceSeekingProtect &&
                        checkInvalid != 1;
        // The decision and each of its inputs are logged on every call, whether or not the stall
        // is counted.
        StringBuilder builder = new StringBuilder().append("[needRecordSecondBuffer]: ret:").append(ret);
        StringBuilder withNetwork = builder.append(",isNetworkAvailable:").append(isNetworkAvailable).append
        (",!protecting:").append(!this.protecting);
        StringBuilder withRender = withNetwork.append(",videoRendered:").append(this.videoRendered).append
        (",audioRendered:").append(this.audioRendered);
        StringBuilder withChecks = withRender.append(",!surfaceSeekingProtect:").append(!this.surfaceSeekingProtect).append(",checkInvalid:").append(checkInvalid);
        AppLogger.instance.i("MVStatVars", withChecks.toString());
        return ret;
    }

    /**
     * Takes back the recorded second buffer when the network turns out to be unavailable.
     */
    static final class SecondBufferRecheck extends Lambda implements Function0 {
        final PlayerStatVars statVars;

        SecondBufferRecheck(PlayerStatVars playerStatVars) {
            super(0);
            this.statVars = playerStatVars;
        }

        @Override
        public Object invoke() {
            recheck();
            return Unit.INSTANCE;
        }

        public final void recheck() {
            // The connectivity test runs before the lock is taken, so a slow test does not block
            // recording or reporting on the same instance.
            boolean connected = NetworkConnectTestCache.fetchDefault().isSuccess();
            synchronized(this.statVars) {
                // Decrementing only when the count is above zero keeps it non-negative, even if
                // the recheck runs after the count was changed elsewhere.
                if (!connected && PlayerStatVars.getSecondBufferCount(this.statVars) > 0) {
                    PlayerStatVars.setSecondBufferCount(this.statVars, PlayerStatVars.getSecondBufferCount(this.statVars) - 1);
                }
                Unit unit = Unit.INSTANCE;
            }
        }

    }

    /**
     * An empty companion holder with no members.
     */
    public static final class StatVarsCompanion {
        private StatVarsCompanion() {
        }

        public StatVarsCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }
}

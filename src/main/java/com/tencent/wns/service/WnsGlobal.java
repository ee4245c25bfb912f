/*
 * Holds process-wide network state: the current NetworkConfig, the app start time and a
 * Foreground/Background/PowerSaving runtime state derived from lastActiveTime. A HandlerClock
 * scheduled at class load with 10-second values calls notifyRuntimeStateChanged. That method
 * recomputes the state and reports it to AccessCollector. Only when the state changes does it
 * notify a snapshot of the registered listeners and then store the new state. The class also
 * builds the report key string from the config's platform, version, build and channel.
 */
package com.tencent.wns.service;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.base.os.clock.BaseClock;
import com.tencent.base.os.clock.HandlerClock;
import com.tencent.base.os.clock.OnClockListener;
import com.tencent.wns.access.AccessCollector;
import com.tencent.wns.data.NetworkConfig;
import com.tencent.wns.log.WnsLogger;

import java.util.ArrayList;
import java.util.List;

public final class WnsGlobal {
    public static interface RuntimeStateListener {
        // onRuntimeStateListener(oldState, newState)
        void onRuntimeStateListener(RuntimeState oldState, RuntimeState newState);
    }

    public enum RuntimeState {
        Foreground, Background, PowerSaving
    }

    private static NetworkConfig config = new NetworkConfig();
    public static long appStartTime = SystemClock.elapsedRealtime();

    private static volatile long lastActiveTime = 0L;
    /**
     * 15 minutes in milliseconds (900000); once this long has passed since lastActiveTime, the
     * state moves from Background to PowerSaving.
     */
    private static long backgroundTimeout = 15 * 60 * 1000L;

    /**
     * Last state seen by notifyRuntimeStateChanged; it starts as Background, so a first computed
     * Foreground or PowerSaving reaches listeners as a change from Background.
     */
    private static RuntimeState runtimeState = RuntimeState.Background;
    private static final List<RuntimeStateListener> runtimeStateListeners = new ArrayList<RuntimeStateListener>();
    private static final OnClockListener clockListener = new OnClockListener() {
        @Override
        public boolean onClockArrived(BaseClock clock) {
            notifyRuntimeStateChanged();
            return true;
        }
    };

    public static final void setConfig(NetworkConfig cfg) {
        config = cfg;
    }

    public static final NetworkConfig getConfig() {
        return config;
    }

    public static void notifyRuntimeStateChanged() {
        synchronized (WnsGlobal.class) {
            RuntimeState newState = currentRuntimeState();
            
            // Codes the state for AccessCollector as Foreground 0, Background 1 and PowerSaving 2;
            // this is sent on every call, even when the state is unchanged.
            int state = newState.equals(RuntimeState.Foreground) ? 0 : newState.equals(RuntimeState.Background) ? 1 : 2;
            AccessCollector.getInstance().setRuntimeState(state);
            
            if (newState == runtimeState) {
                return;
            }
            WnsLogger.w("WnsMain", "Runtime State Changed from " + runtimeState + " → " + newState);
            // Listeners are copied under their own lock and called from the copy, so the list lock
            // is not held while callbacks run; callbacks get the old state because runtimeState is
            // updated only after all of them return.
            List<RuntimeStateListener> listeners;
            synchronized (runtimeStateListeners) {
                listeners = new ArrayList<RuntimeStateListener>(runtimeStateListeners);
            }
            for (RuntimeStateListener listener : listeners) {
                listener.onRuntimeStateListener(runtimeState, newState);
            }
            runtimeState = newState;
        }
    }

    static {
        HandlerClock.schedule(10 * 1000L, 10 * 1000L, clockListener);
    }

    public static final boolean isForeground() {
        // Foreground exactly when lastActiveTime is zero or negative.
        return lastActiveTime < 1;
    }

    public static final boolean isRecentlyActive() {
        // Example: lastActiveTime 1000 and now 600000 gives 599000 < 900000, so this returns true;
        // a zero lastActiveTime never counts as recently active.
        return lastActiveTime > 0L && SystemClock.elapsedRealtime() - lastActiveTime < backgroundTimeout;
    }

    /**
     * The checks run in order, so a zero lastActiveTime yields Foreground before any elapsed-time
     * check.
     */
    public static RuntimeState currentRuntimeState() {
        if (isForeground()) {
            return RuntimeState.Foreground;
        } else if (isRecentlyActive()) {
            return RuntimeState.Background;
        } else {
            return RuntimeState.PowerSaving;
        }
    }

    static {
        // Replaces the 0 from the declaration with the load time, so just after class load the
        // state is Background until 15 minutes pass.
        lastActiveTime = SystemClock.elapsedRealtime();
    }

    /*
     * Builds the report key: V1_<platform>_QQMUSIC_<version>_<build>_<channel>_A
     */
    public static String buildReportKey(NetworkConfig config) {
        // A null config gives null for every field; version and channel fall back to 1.0.0 and
        // CLOUD, but platform and build do not, so a null config yields
        // V1_null_QQMUSIC_1.0.0_null_CLOUD_A.
        String version = config != null ? config.getVersion() : null;
        String build = config != null ? config.getBuild() : null;
        String channelId = config != null ? config.getChannelId() : null;
        return join("V1", config != null ? config.getPlatform() : null, "QQMUSIC",
                TextUtils.isEmpty(version) ? "1.0.0" : version, build,
                TextUtils.isEmpty(channelId) ? "CLOUD" : channelId, "A");
    }

    private static String join(String... items) {
        StringBuilder b = new StringBuilder();
        for (String item : items) {
            b.append(item);
            b.append("_");
        }
        // Drops the separator appended after the last item; the length check keeps an empty
        // argument list from failing.
        if (b.length() > 0) {
            b.deleteCharAt(b.length() - 1);
        }
        return b.toString();
    }

    static {
        cachedStrings = new String[] {};
    }

    public static String getReportKey() {
        return buildReportKey(WnsGlobal.getConfig());
    }

    private static String[] cachedStrings;
}

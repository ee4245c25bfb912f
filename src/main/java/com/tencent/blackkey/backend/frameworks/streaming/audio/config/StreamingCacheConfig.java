/*
 * Holds streaming cache settings read by Gson from the keys named in SerializedName. Each value is
 * a number of seconds, and a key missing from the input leaves its field at 0.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.config;

import com.google.gson.annotations.SerializedName;

public final class StreamingCacheConfig {
    @SerializedName("onlineFirstPieceSeconds")
    private int onlineFirstPieceSeconds;

    @SerializedName("localFirstPieceSeconds")
    private int localFirstPieceSeconds;

    @SerializedName("preloadSecondsWifi")
    private int preloadSecondsWifi;

    @SerializedName("preloadSecondsNonWifi")
    private int preloadSecondsNonWifi;

    public final int getOnlineFirstPieceSeconds() {
        return onlineFirstPieceSeconds;
    }

    public final int getLocalFirstPieceSeconds() {
        return localFirstPieceSeconds;
    }

    public final int getPreloadSecondsWifi() {
        return preloadSecondsWifi;
    }
}

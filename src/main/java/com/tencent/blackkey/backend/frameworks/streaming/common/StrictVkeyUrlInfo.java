/*
 * Wraps one MidUrlInfo with an expiry deadline computed at construction on the elapsed-realtime
 * clock. isValid compares the current clock with that deadline. getUrlByNet picks between the
 * Wi-Fi URL and the mobile URL based on the current network type.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.blackkey.apn.ApnHelper;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.ISongUrlInfo;
import com.tencent.blackkey.log.AppLogger;

public final class StrictVkeyUrlInfo implements ISongUrlInfo {
    private final String uin;
    private final String fileName;
    private final MidUrlInfo resp;
    private final long leftTimeSecond;
    private long birthTime;
    private long expiration;

    @Override
    public boolean isValid() {
        // elapsedRealtime counts from boot, including sleep, so changes to the wall clock do not
        // move the deadline.
        return SystemClock.elapsedRealtime() < this.expiration;
    }

    public String getUrlByNet() {
        // Off Wi-Fi, or on Wi-Fi with an empty wifiUrl, the flow URL is returned, even if it is
        // empty too.
        if (ApnHelper.isWifi()) {
            if (!TextUtils.isEmpty((CharSequence) this.resp.getWifiUrl())) {
                return this.resp.getWifiUrl();
            }

            AppLogger.logger.i("SongUrlInfo", "[getUrlByNet] empty wifiUrl");
        }

        return this.resp.getFlowUrl();
    }

    public StrictVkeyUrlInfo(String uin, String fileName, MidUrlInfo resp, long leftTimeSecond) {
        this.uin = uin;
        this.fileName = fileName;
        this.resp = resp;
        this.leftTimeSecond = leftTimeSecond;
        this.birthTime = SystemClock.elapsedRealtime();
        // Lifetime: server's remaining seconds minus 120, kept between 600 and 3600 seconds.
        long lifetimeSeconds = Math.max(this.leftTimeSecond - 120L, 600L);
        // leftTimeSecond 1000 gives 880 s; 300 gives 180, raised to 600 s; 5000 gives 4880, capped
        // at 3600 s, a deadline one hour after birthTime.
        this.expiration = this.birthTime + Math.min(3600L, lifetimeSeconds) * 1000;
    }

    public final String getUin() {
        return this.uin;
    }

    public String toString() {
        return "StrictVkey{uin=" + this.uin + ", fileName=" + this.fileName + ", mid=" + this.resp.getSongMid() + ", wifiUrl=" + this.resp.getWifiUrl() + ", flowUrl=" + this.resp.getFlowUrl() + ", leftTimeSecond=" + this.leftTimeSecond + ", expiration=" + this.expiration + ", birthTime=" + this.birthTime + '}';
    }
}

/*
 * Holds one server answer for a song's URLs, with a local expiry measured on the elapsed-realtime
 * clock. The constructor stamps the birth time and computes the expiration. isValid compares the
 * current clock against that expiration. getUrlByNet returns the Wi-Fi URL when on Wi-Fi and that
 * URL is non-empty, and otherwise falls back to the mobile-data URL.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.ISongUrlInfo;
import com.tencent.blackkey.apn.ApnHelper;

public final class SongUrlInfo implements ISongUrlInfo {
    private final java.lang.String uin;
    private final java.lang.String fileName;
    private final MidUrlInfo resp;
    private final long leftTimeSecond;
    private long expiration;
    private long birthTime;
    
    public final java.lang.String getUin() {
        return uin;
    }
    
    public boolean isValid() {
        // Uses elapsedRealtime, so changes to the wall clock do not affect validity; it turns
        // false once the computed lifetime has passed.
        return SystemClock.elapsedRealtime() < expiration;
    }
    
    @java.lang.Override()
    public java.lang.String getUrlByNet() {
        if (ApnHelper.isWifi()) {
            if (!TextUtils.isEmpty(resp.getWifiUrl())) {
                return resp.getWifiUrl();
            }
            AppLogger.INSTANCE.i("SongUrlInfo", "[getUrlByNet] empty wifiUrl");
        }
        // Reached when off Wi-Fi or when the Wi-Fi URL is empty; the flow URL is returned as is.
        return resp.getFlowUrl();
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "StrictVkey{uin=" + uin + ", fileName=" + fileName + ", mid=" + resp.getSongMid() + ", wifiUrl=" + resp.getWifiUrl()
                + ", flowUrl=" + resp.getFlowUrl() + ", leftTimeSecond=" + leftTimeSecond + ", expiration=" + expiration
                + ", birthTime=" + birthTime + "}";
    }
    
    public SongUrlInfo(java.lang.String uin, java.lang.String fileName, MidUrlInfo resp, long leftTimeSecond) {
        this.uin = uin;
        this.fileName = fileName;
        this.resp = resp;
        this.leftTimeSecond = leftTimeSecond;
        birthTime = SystemClock.elapsedRealtime();
        // Lifetime is the server's value minus 120 s, kept between 600 s and 3600 s
        expiration = birthTime + Math.min(3600L, Math.max(this.leftTimeSecond - 120L, 600L)) * 1000;
    }
}

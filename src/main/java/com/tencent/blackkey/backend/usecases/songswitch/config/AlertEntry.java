package com.tencent.blackkey.backend.usecases.songswitch.config;

import com.google.gson.annotations.SerializedName;

/**
 * The alerts of one alert id, one per action (and quality).
 */
public final class AlertEntry {
    @SerializedName("id")
    private int id;
    @SerializedName("favor")
    private AlertWindow favor;
    @SerializedName("share")
    private AlertWindow share;
    @SerializedName("download_normal")
    private AlertWindow downloadNormal;
    @SerializedName("download_hq")
    private AlertWindow downloadHq;
    @SerializedName("download_sq")
    private AlertWindow downloadSq;
    @SerializedName("play_normal")
    private AlertWindow playNormal;
    @SerializedName("play_hq")
    private AlertWindow playHq;
    @SerializedName("play_sq")
    private AlertWindow playSq;
    @SerializedName("paycache")
    private AlertWindow payCache;

    public final int getId() {
        return id;
    }

    public final AlertWindow getFavor() {
        return favor;
    }

    public final AlertWindow getShare() {
        return share;
    }

    public final AlertWindow getDownloadNormal() {
        return downloadNormal;
    }

    public final AlertWindow getDownloadHq() {
        return downloadHq;
    }

    public final AlertWindow getDownloadSq() {
        return downloadSq;
    }

    public final AlertWindow getPlayNormal() {
        return playNormal;
    }

    public final AlertWindow getPlayHq() {
        return playHq;
    }

    public final AlertWindow getPlaySq() {
        return playSq;
    }

    public final AlertWindow getPayCache() {
        return payCache;
    }
}

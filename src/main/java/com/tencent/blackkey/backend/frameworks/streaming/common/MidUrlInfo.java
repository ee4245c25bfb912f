/*
 * One per-song entry of a SongUrlResponse, filled by Gson from the JSON keys named in
 * SerializedName. String fields start as empty strings, so a key missing from the JSON leaves ""
 * rather than null.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common;

import com.google.gson.annotations.SerializedName;

public class MidUrlInfo {
    /**
     * StrictVkeyUrlInfo reads this on Wi-Fi; when it is empty, that class falls back to flowUrl.
     */
    @SerializedName("wifiurl")
    private String wifiUrl = "";
    @SerializedName("flowurl")
    private String flowUrl = "";
    @SerializedName("vkey")
    private String vkey = "";
    @SerializedName("errtype")
    private String errType = "";
    @SerializedName("filename")
    private String fileName = "";
    @SerializedName("result")
    private int result;
    @SerializedName("uiAlert")
    private int uiAlert;
    @SerializedName("premain")
    private int preMain;
    @SerializedName("songmid")
    private String songMid = "";
    @SerializedName("tips")
    private String tips = "";

    public final String getWifiUrl() {
        return this.wifiUrl;
    }

    public final String getFlowUrl() {
        return this.flowUrl;
    }

    public final String getErrType() {
        return this.errType;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final int getResult() {
        return this.result;
    }

    public final String getSongMid() {
        return this.songMid;
    }
}

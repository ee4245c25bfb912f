package com.tencent.blackkey.backend.usecases.songswitch.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The alert config as the server sends it and the file cache keeps it: its hash and its entries.
 */
public final class AlertResp {
    @SerializedName("hash")
    private String hash = "";
    @SerializedName("alert_windows")
    private List<AlertEntry> alertWindows = new ArrayList<>();

    public final String getHash() {
        return hash;
    }

    public final List<AlertEntry> getAlertWindows() {
        return alertWindows;
    }
}

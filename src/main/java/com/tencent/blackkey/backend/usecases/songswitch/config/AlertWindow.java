package com.tencent.blackkey.backend.usecases.songswitch.config;

import com.google.gson.annotations.SerializedName;

/**
 * The alert shown for a song that an action is not allowed on: its text.
 */
public final class AlertWindow {
    @SerializedName("desc")
    private String desc;

    public final String getDesc() {
        return desc;
    }
}

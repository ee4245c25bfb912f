/*
 * Gson target for the song URL reply: per-song MidUrlInfo entries, a message, a return code and an
 * expiration. Without a midurlinfo key, the list stays empty rather than null.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SongUrlResponse {
    @SerializedName("midurlinfo")
    private List<? extends com.tencent.blackkey.backend.frameworks.streaming.common.MidUrlInfo> midUrlInfos = (List) (new ArrayList());
    @SerializedName("msg")
    private String msg = "";
    @SerializedName("retcode")
    private int retCode;
    @SerializedName("expiration")
    private long expiration;

    public final List<MidUrlInfo> getMidUrlInfos() {
        // The cast only changes the wildcard list type; the same list object is returned.
        return (List)this.midUrlInfos;
    }

    public final int getRetCode() {
        return this.retCode;
    }

    public final long getExpiration() {
        return this.expiration;
    }
}

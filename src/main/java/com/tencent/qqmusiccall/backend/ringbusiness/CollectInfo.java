package com.tencent.qqmusiccall.backend.ringbusiness;

import com.google.gson.annotations.SerializedName;

/**
 * The counts the server keeps for a ringtone, video or song list (listened, shared, favoured) and
 * whether the user has favoured it.
 */
public final class CollectInfo {
    @SerializedName("listenNum")
    private long listenNum;
    @SerializedName("shareNum")
    private long shareNum;
    @SerializedName("favorNum")
    private long favorNum;
    @SerializedName("collectState")
    private boolean collectState;

    public CollectInfo(long listenNum, long shareNum, long favorNum, boolean collectState) {
        this.listenNum = listenNum;
        this.shareNum = shareNum;
        this.favorNum = favorNum;
        this.collectState = collectState;
    }

    public final long getListenNum() {
        return this.listenNum;
    }

    public final long getShareNum() {
        return this.shareNum;
    }

    public final long getFavorNum() {
        return this.favorNum;
    }

    public final boolean getCollectState() {
        return this.collectState;
    }

    public final boolean getCollectFlag() {
        return this.collectState;
    }

    public final boolean isFavour() {
        return this.collectState;
    }
}

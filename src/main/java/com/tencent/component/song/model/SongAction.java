/*
 * Per-song flags filled by Gson as plain ints; what each value means is left to the code that
 * reads them.
 */
package com.tencent.component.song.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The JSON key switch is a Java keyword, so it is bound to switchFlag through SerializedName;
 * msgid, msgshare and the other msg keys map to camelCase fields.
 */
public class SongAction implements Serializable {

    /**
     * 警告标识
     */
    @Expose
    @SerializedName("alert")
    public int alert;

    /**
     * 开关标识
     */
    @Expose
    @SerializedName("switch")
    public int switchFlag;

    /**
     * 播放标识
     */
    @Expose
    @SerializedName("msgid")
    public int msgId;

    /**
     * 分享标识
     */
    @Expose
    @SerializedName("msgshare")
    public int msgShare;

    /**
     * 收藏标识
     */
    @Expose
    @SerializedName("msgfav")
    public int msgFav;

    /**
     * 下载标识
     */
    @Expose
    @SerializedName("msgdown")
    public int msgDown;

    /**
     * 扣费标识
     */
    @Expose
    @SerializedName("msgpay")
    public int msgPay;

    /**
     * 图标标识位
     */
    @Expose
    @SerializedName("icons")
    public int icons;
}

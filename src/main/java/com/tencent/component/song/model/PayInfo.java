/*
 * Payment fields of a song, filled by Gson from the snake_case keys in each SerializedName; a key
 * missing from the JSON leaves its int field at 0.
 */
package com.tencent.component.song.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayInfo implements Serializable {
    /**
     * pay_status, pay_play and pay_month land in camelCase fields and are kept as the raw int
     * values from the JSON.
     */
    @Expose
    @SerializedName("pay_status")
    public int payStatus;

    @Expose
    @SerializedName("pay_play")
    public int payPlay;

    @Expose
    @SerializedName("pay_month")
    public int payMonth;

    /**
     * 一首歌的总价
     */
    @Expose
    @SerializedName("price_track")
    public int priceTrack;

    /**
     * 一张专辑的总价
     */
    @Expose
    @SerializedName("price_album")
    public int priceAlbum;

    /**
     * 下载支付状态
     */
    @Expose
    @SerializedName("pay_down")
    public int payDown;

    @Expose
    @SerializedName("time_free")
    public int timeFree;
}

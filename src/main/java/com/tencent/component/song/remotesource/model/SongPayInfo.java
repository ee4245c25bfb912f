/*
 * Maps a song's nested "pay" JSON object to int fields keyed by SongPayFields constants; values
 * are kept as received, and absent keys stay 0.
 */
package com.tencent.component.song.remotesource.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.component.song.remotesource.fields.SongPayFields;

import java.io.Serializable;

public class SongPayInfo implements SongPayFields, Serializable {
    @SerializedName(PAY_STATUS)
    @Expose
    public int payStatus;
    @SerializedName(PRICE_TRACK)
    @Expose
    public int priceTrack;
    @SerializedName(PRICE_ALBUM)
    @Expose
    public int priceAlbum;
    @SerializedName(PAY_DOWN)
    @Expose
    public int payDown;
    @SerializedName(PAY_PLAY)
    @Expose
    public int payPlay;
    @SerializedName(PAY_MONTH)
    @Expose
    public int payMonth;
    @SerializedName(TIME_FREE)
    @Expose
    public int timeFree;
}

/*
 * Maps a song's nested "action" JSON object to int fields keyed by SongActionFields constants;
 * Gson leaves any absent key at 0.
 */
package com.tencent.component.song.remotesource.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.component.song.remotesource.fields.SongActionFields;

import java.io.Serializable;

public class SongActionInfo implements SongActionFields, Serializable {
    /**
     * Named switchFlag because switch is a Java keyword; the JSON key is still "switch".
     */
    @SerializedName(SWITCH)
    @Expose
    public int switchFlag;
    @SerializedName(ALERT)
    @Expose
    public int alert;
    @SerializedName(ICONS)
    @Expose
    public int icons;
    @SerializedName(MSG_SHARE)
    @Expose
    public int msgShare;
    @SerializedName(MSG_FAV)
    @Expose
    public int msgFav;
    @SerializedName(MSG_DOWN)
    @Expose
    public int msgDown;
    @SerializedName(MSG_PAY)
    @Expose
    public int msgPay;
    @SerializedName(MSG_ID)
    @Expose
    public int msgId;
}

/*
 * Maps a song's nested "ksong" object to its id and mid, keyed by SongKSongFields constants;
 * absent keys leave null and 0.
 */
package com.tencent.component.song.remotesource.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.component.song.remotesource.fields.SongKSongFields;

import java.io.Serializable;

public class SongKSongInfo implements SongKSongFields, Serializable {
    @SerializedName(MID)
    @Expose
    public String mid;
    @SerializedName(ID)
    @Expose
    public long id;
}

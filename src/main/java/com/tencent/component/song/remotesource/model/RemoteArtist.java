package com.tencent.component.song.remotesource.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.component.song.remotesource.fields.SongSingerFields;

import java.io.Serializable;

/**
 * A singer of a song as the server sends it (key "singer" of a song).
 */
public class RemoteArtist implements SongSingerFields, Serializable {
    @SerializedName(ID)
    @Expose
    public long id;
    @SerializedName(MID)
    @Expose
    public String mid;
    @SerializedName(NAME)
    @Expose
    public String name;
    @SerializedName(TITLE)
    @Expose
    public String title;
    @SerializedName(TYPE)
    @Expose
    public int type;
}

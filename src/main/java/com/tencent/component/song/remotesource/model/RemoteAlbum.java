package com.tencent.component.song.remotesource.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.component.song.remotesource.fields.SongAlbumFields;

import java.io.Serializable;

/**
 * The album of a song as the server sends it (key "album" of a song).
 */
public class RemoteAlbum implements SongAlbumFields, Serializable {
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
}

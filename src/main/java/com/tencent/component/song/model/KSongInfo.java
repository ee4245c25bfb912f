/*
 * Gson-mapped pair of song id and mid, held by SongInfo under its ksong key.
 */
package com.tencent.component.song.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KSongInfo implements Serializable {
    /**
     * 歌曲id
     */
    @Expose
    @SerializedName("id")
    public long id;

    /**
     * 歌曲mid
     */
    @Expose
    @SerializedName("mid")
    public String mid;

}

/*
 * Gson-mapped singer with a numeric id, mid, name, display title and a type code.
 */
package com.tencent.component.song.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The JSON key singertype fills type; Album.singers and SongInfo.singerList both hold lists of
 * this class.
 */
public class Singer2 implements Serializable {

    /**
     * 当前歌手的ID
     */
    @Expose
    @SerializedName("id")
    public long id;

    /**
     * 歌手mid
     */
    @Expose
    @SerializedName("mid")
    public String mid;

    /**
     * 歌手名
     */
    @Expose
    @SerializedName("name")
    public String name;

    /**
     * 显示名字
     */
    @Expose
    @SerializedName("title")
    public String title;

    /**
     * 歌手类型
     */
    @Expose
    @SerializedName("singertype")
    public int type;
}

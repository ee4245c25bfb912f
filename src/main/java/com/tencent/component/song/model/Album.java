/*
 * Album record filled by Gson from the JSON keys named in each SerializedName, holding ids, names,
 * publish date and a list of Singer2 entries.
 */
package com.tencent.component.song.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Album implements Serializable {

    /**
     * album id
     */
    @Expose
    @SerializedName("id")
    public long id;

    /**
     * album mid
     */
    @Expose
    @SerializedName("mid")
    public String mid;

    /**
     * album name
     */
    @Expose
    @SerializedName("name")
    public String name;

    /**
     * album title
     */
    @Expose
    @SerializedName("title")
    public String title;

    /**
     * 专辑发行时间
     */
    @SerializedName("publish_date")
    public String publishDate;

    /**
     * 歌手
     */
    @Expose
    @SerializedName("singers")
    public List<Singer2> singers;
}

package com.tencent.qqmusiccall.frontend.usecase.songlist.entity;

import com.google.gson.annotations.SerializedName;
import com.tencent.qqmusiccall.backend.ringbusiness.CollectInfo;

/**
 * A song list (a list of ringtones picked by the editors): its id, title, picture and counts.
 */
public final class SongListInfo {
    @SerializedName("id")
    private long songListId;
    @SerializedName("title")
    private String title;
    @SerializedName("picture")
    private String picture;
    @SerializedName("collect")
    private CollectInfo collectInfo;

    public final long getSongListId() {
        return this.songListId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final CollectInfo getCollectInfo() {
        return this.collectInfo;
    }
}

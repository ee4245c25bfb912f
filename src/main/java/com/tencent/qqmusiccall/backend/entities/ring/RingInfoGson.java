package com.tencent.qqmusiccall.backend.entities.ring;

import com.google.gson.annotations.SerializedName;
import com.tencent.component.song.model.SongInfo;

/**
 * A ringtone as the server sends it: the song fields and its cover and QQ Music song id.
 */
public class RingInfoGson extends SongInfo {
    @SerializedName("coverImage")
    private String coverImage;
    @SerializedName("qqSongId")
    private long qqSongId;

    public final String getCoverImage() {
        return this.coverImage == null ? "" : this.coverImage;
    }

    public final String getSubtitle() {
        return this.subtitle == null ? "" : this.subtitle;
    }

    public final long getQqSongId() {
        return this.qqSongId;
    }
}

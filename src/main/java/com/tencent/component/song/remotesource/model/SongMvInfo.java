/*
 * Holds a song's MV data in private fields that Gson fills by reflection. Only watchId, watchType
 * and mvVid have getters, so outside code cannot change an instance. equals and hashCode cover all
 * twelve fields, using null-safe checks for references, so two instances are equal only when every
 * field matches.
 */
package com.tencent.component.song.remotesource.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.component.song.definition.Singer;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SongMvInfo implements Serializable {

    /**
     * Read from "watch_id", or from "id" through the alternate name; if both appear, the one later
     * in the JSON wins. Output always uses "watch_id".
     */
    @SerializedName(alternate = {"id"}, value = "watch_id")
    private long watchId;
    @SerializedName("watch_type")
    private int watchType;
    @Expose
    @SerializedName("mv_vid")
    private String mvVid;
    @SerializedName("file_id")
    private String fileId;
    @SerializedName("cover")
    private String cover;
    @SerializedName("duration")
    private long duration;
    @SerializedName("title")
    private String title;
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("content")
    private String description;
    @SerializedName("singer_ids")
    private List<Long> singerIds;
    @SerializedName("singers")
    private List<Singer> singers;
    @SerializedName("status")
    private SongMvStatus status;

    public final long getWatchId() {
        return this.watchId;
    }

    public final int getWatchType() {
        return this.watchType;
    }

    public final String getMvVid() {
        return this.mvVid;
    }

    @Override
    public String toString() {
        // Shows only the id and the title, under the label name: watchId 12 and title "Live" print
        // as {id=12,name=Live}.
        return "{id=" + this.watchId + ",name=" + this.title + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof SongMvInfo) {
            SongMvInfo it = (SongMvInfo) o;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
            // first value, so a null field never throws here.
            if (this.watchId == it.watchId && this.watchType == it.watchType
                    && Intrinsics.areEqual(this.mvVid, it.mvVid)
                    && Intrinsics.areEqual(this.fileId, it.fileId)
                    && Intrinsics.areEqual(this.cover, it.cover)
                    && this.duration == it.duration
                    && Intrinsics.areEqual(this.title, it.title)
                    && this.createTime == it.createTime
                    && Intrinsics.areEqual(this.description, it.description)
                    && Intrinsics.areEqual(this.singerIds, it.singerIds)
                    && Intrinsics.areEqual(this.singers, it.singers)
                    && Intrinsics.areEqual(this.status, it.status)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, using a multiplier of 31, and a null
        // reference adds 0. For example, watchId 5 and watchType 2 give 5*31+2 = 157 before mvVid
        // is folded in.
        int result = Long.valueOf(this.watchId).hashCode();
        result = result * 31 + this.watchType;
        result = result * 31 + (this.mvVid != null ? this.mvVid.hashCode() : 0);
        result = result * 31 + (this.fileId != null ? this.fileId.hashCode() : 0);
        result = result * 31 + (this.cover != null ? this.cover.hashCode() : 0);
        result = result * 31 + Long.valueOf(this.duration).hashCode();
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + Long.valueOf(this.createTime).hashCode();
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.singerIds != null ? this.singerIds.hashCode() : 0);
        result = result * 31 + (this.singers != null ? this.singers.hashCode() : 0);
        result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
        return result;
    }
}

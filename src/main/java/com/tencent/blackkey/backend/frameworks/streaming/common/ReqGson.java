/*
 * Gson request body for a batch song-URL query. The constructor flattens a list of fetch entries
 * into three lists of mids, song-type codes and file names, stored with the user id, guid,
 * download source and context values. The SerializedName annotations fix the JSON field names.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class ReqGson {
    @SerializedName("uin")
    private final java.lang.String uin;
    @SerializedName("guid")
    private final java.lang.String guid;
    @SerializedName("songmid")
    private final java.util.List<java.lang.String> songMid;
    @SerializedName("songtype")
    private final java.util.List<java.lang.Integer> songType;
    @SerializedName("filename")
    private final java.util.List<java.lang.String> fileName;
    @SerializedName("downloadfrom")
    private final int downloadFrom;
    @SerializedName("ctx")
    private final int ctx;
    
    public ReqGson(List<BaseSongUrlManager.FetchInfo> fetchInfoList, java.lang.String uin,
            java.lang.String guid, int downloadFrom, int ctx) {
        this.uin = uin;
        this.guid = guid;
        // The three lists are filled together in the loop, so index i of each list refers to the
        // same fetch entry; an empty input list gives three empty arrays.
        songMid = new ArrayList<>();
        songType = new ArrayList<>();
        fileName = new ArrayList<>();
        this.downloadFrom = downloadFrom;
        this.ctx = ctx;
        for (BaseSongUrlManager.FetchInfo fetchInfo : fetchInfoList) {
            songMid.add(fetchInfo.getSongInfo().getSongMid());
            // Stores the song type's numeric value rather than the enum itself, so the JSON
            // carries an integer.
            songType.add(Integer.valueOf(fetchInfo.getSongInfo().getSongType().getValue()));
            fileName.add(fetchInfo.getSongInfo().getFileName());
        }
    }
    
    // Defaults: downloadFrom = 0, ctx = 1
    public ReqGson(List<BaseSongUrlManager.FetchInfo> fetchInfoList, java.lang.String uin, java.lang.String guid,
            int downloadFrom, int ctx, int mask, DefaultConstructorMarker marker) {
        // Default-argument constructor: mask bit 8 replaces downloadFrom with 0 and bit 0x10
        // replaces ctx with 1. For example, mask 0x18 sends 0 and 1 whatever values were passed.
        this(fetchInfoList, uin, guid, (mask & 8) != 0 ? 0 : downloadFrom, (mask & 0x10) != 0 ? 1 : ctx);
    }
}

/*
 * Request body for ISongUrlProtocol, written by Gson under the SerializedName keys. The main
 * constructor flattens a list of fetch infos into three parallel lists. Index i of songMids,
 * songTypes and fileNames therefore describes the same song.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class MidUrlRequest {
    @SerializedName("uin")
    private final String uin;
    @SerializedName("guid")
    private final String guid;
    @SerializedName("songmid")
    private final List<String> songMids;
    @SerializedName("songtype")
    private final List<Integer> songTypes;
    @SerializedName("filename")
    private final List<String> fileNames;
    @SerializedName("downloadfrom")
    private final int downloadFrom;
    @SerializedName("ctx")
    private final int ctx;

    public MidUrlRequest(List<BaseSongUrlManager.FetchInfo> fetchInfoList, String uin, String guid, int downloadFrom, int ctx) {
        this.uin = uin;
        this.guid = guid;
        this.songMids = new ArrayList<>();
        this.songTypes = new ArrayList<>();
        this.fileNames = new ArrayList<>();
        this.downloadFrom = downloadFrom;
        this.ctx = ctx;

        // The order of fetchInfoList is kept and duplicates are not merged. An empty list yields
        // three empty lists.
        for (BaseSongUrlManager.FetchInfo it : fetchInfoList) {
            this.songMids.add(it.getSongInfo().getMid());
            // Stores the int returned by getValue(), boxed into the list.
            this.songTypes.add(it.getSongInfo().getSongType().getValue());
            this.fileNames.add(it.getSongInfo().getFileName());
        }
    }

    // Default-argument constructor: bit 8 defaults downloadFrom to 0, bit 16 defaults ctx to 1.
    public MidUrlRequest(List fetchInfoList, String uin, String guid, int downloadFrom, int ctx, int mask,
            DefaultConstructorMarker marker) {
        // Mask 0x18 sets both bits, giving downloadFrom 0 and ctx 1 whatever values were passed.
        this(fetchInfoList, uin, guid, (mask & 8) != 0 ? 0 : downloadFrom, (mask & 0x10) != 0 ? 1 : ctx);
    }
}

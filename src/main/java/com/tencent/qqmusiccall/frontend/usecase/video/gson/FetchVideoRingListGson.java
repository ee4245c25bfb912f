package com.tencent.qqmusiccall.frontend.usecase.video.gson;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * A page of the video ring list as the server sends it.
 */
public final class FetchVideoRingListGson {
    @SerializedName("list")
    private final List<VideoRingItemData> items;

    @SerializedName("hasMore")
    private final boolean hasMore;

    public FetchVideoRingListGson(List<VideoRingItemData> items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }

    public final List<VideoRingItemData> getItems() {
        return this.items != null ? this.items : Collections.<VideoRingItemData>emptyList();
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }
}

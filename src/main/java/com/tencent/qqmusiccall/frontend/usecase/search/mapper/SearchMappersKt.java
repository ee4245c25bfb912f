/*
 * Converts one search ring item into the two view models the video ring screens use: a RingDetail
 * keyed as a call ring, and a VideoRingItemData that pairs the ring with its collect counts.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.mapper;

import com.tencent.qqmusiccall.backend.ringbusiness.CollectInfo;
import com.tencent.qqmusiccall.backend.usecase.search.entity.SearchGson;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRing;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRingItemData;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRingRef;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

public final class SearchMappersKt {
    
    public static final RingDetail toRingDetail(SearchGson.Body.SearchRingItem $this$toRingDetail) {
        // The key pairs the item's id with the Call ring type for every item; the cover URL, name,
        // counts, favourite flag, vid and extra are copied straight across.
        return new RingDetail(new RingDetail.RingKey($this$toRingDetail.getId(), RingDetail.RingType.Call),
                $this$toRingDetail.getCoverUrl(), $this$toRingDetail.getName(), $this$toRingDetail.getFavCount(),
                $this$toRingDetail.getDescription(), $this$toRingDetail.getPlayCount(), $this$toRingDetail.isFav(),
                $this$toRingDetail.getVid(), null, $this$toRingDetail.getExtra(), 256, null);
    }
    
    public static final VideoRingItemData toVideoRingsItem(SearchGson.Body.SearchRingItem $this$toVideoRingsItem) {
        return new VideoRingItemData(new VideoRing($this$toVideoRingsItem.getVid(), $this$toVideoRingsItem.getName(),
                $this$toVideoRingsItem.getId(), new VideoRingRef($this$toVideoRingsItem.getCoverUrl()),
                $this$toVideoRingsItem.getExtra()),
                new CollectInfo($this$toVideoRingsItem.getPlayCount(), 0L,
                        $this$toVideoRingsItem.getFavCount(), $this$toVideoRingsItem.isFav()));
    }
}

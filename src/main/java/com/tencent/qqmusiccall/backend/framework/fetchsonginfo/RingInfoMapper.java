package com.tencent.qqmusiccall.backend.framework.fetchsonginfo;

import c.a.d.Function;

import com.tencent.qqmusiccall.backend.entities.ringbusiness.RingCollectInfo;
import com.tencent.qqmusiccall.frontend.usecase.profile.usecase.FetchRingInfo;

import e.a.m;
import e.g.b.Intrinsics;
import e.Metadata;

// Picks the first ring entry of a FetchRingInfo response
@Metadata(aPt = {1, 1, 15}, aPu = "\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", aPv = {"<anonymous>", "Lcom/tencent/qqmusiccall/backend/entities/ringbusiness/RingCollectInfo;", "it", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/FetchRingInfo$Response;", "apply"})
final class RingInfoMapper implements Function<FetchRingInfo.Response, RingCollectInfo> {
    public static final RingInfoMapper INSTANCE = new RingInfoMapper();

    @Override  // c.a.d.Function
    public final RingCollectInfo apply(FetchRingInfo.Response it) {
        Intrinsics.k(it, "it");
        return m.bd(it.getRingCollectInfos());
    }
}

package com.tencent.qqmusiccall.backend.framework.fetchsonginfo;

import io.reactivex.functions.Function;

import com.tencent.qqmusiccall.backend.entities.ringbusiness.RingCollectInfo;
import com.tencent.qqmusiccall.frontend.usecase.profile.usecase.FetchRingInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

// Picks the first ring entry of a FetchRingInfo response
@Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "Lcom/tencent/qqmusiccall/backend/entities/ringbusiness/RingCollectInfo;", "it", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/FetchRingInfo$Response;", "apply"})
final class RingInfoMapper implements Function<FetchRingInfo.Response, RingCollectInfo> {
    public static final RingInfoMapper INSTANCE = new RingInfoMapper();

    @Override  // io.reactivex.functions.Function
    public final RingCollectInfo apply(FetchRingInfo.Response it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return CollectionsKt.first(it.getRingCollectInfos());
    }
}

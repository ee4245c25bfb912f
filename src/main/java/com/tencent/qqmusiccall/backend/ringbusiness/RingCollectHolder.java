package com.tencent.qqmusiccall.backend.ringbusiness;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0016\u0010\u0004\u001a\u00020\u00058\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0016\u0010\u0002\u001a\u00020\u00038\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b", d2 = {"Lcom/tencent/qqmusiccall/backend/entities/ringbusiness/RingCollectInfo;",
        "", "ring", "Lcom/tencent/qqmusiccall/backend/entities/ring/RingInfoGson;", "collect",
        "Lcom/tencent/qqmusiccall/backend/entities/ringbusiness/CollectInfo;",
        "(Lcom/tencent/qqmusiccall/backend/entities/ring/RingInfoGson;Lcom/tencent/qqmusiccall/backend/entities/ringbusiness/CollectInfo;)V",
        "getCollect", "()Lcom/tencent/qqmusiccall/backend/entities/ringbusiness/CollectInfo;", "getRing",
        "()Lcom/tencent/qqmusiccall/backend/entities/ring/RingInfoGson;", "app_release"})
public final class RingCollectHolder {
    @org.jetbrains.annotations.Nullable()
    @com.google.gson.annotations.SerializedName(value = "ring")
    private com.tencent.qqmusiccall.backend.entities.ring.RingInfoGson ring;
    @org.jetbrains.annotations.Nullable()
    @com.google.gson.annotations.SerializedName(value = "collect")
    private com.tencent.qqmusiccall.backend.ringbusiness.CollectInfo collect;
    
    @org.jetbrains.annotations.Nullable()
    public final com.tencent.qqmusiccall.backend.entities.ring.RingInfoGson getRing() {
        return ring;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.tencent.qqmusiccall.backend.ringbusiness.CollectInfo getCollect() {
        return collect;
    }
}

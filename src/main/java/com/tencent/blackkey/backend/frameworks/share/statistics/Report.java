package com.tencent.blackkey.backend.frameworks.share.statistics;

import com.tencent.blackkey.backend.frameworks.share.entity.ShareSongFromInfo;
import com.tencent.blackkey.backend.frameworks.statistics.entity.BigId;

import kotlin.Metadata;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

@Metadata(
    mv = {1, 1, 16},
    d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\b\n\u0018\u00002\u00020\u0001B3\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0014\b\u0002\u0010\b\u001a\u000e\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\n0\t\u00a2\u0006\u0002\u0010\u000bR\u001d\u0010\b\u001a\u000e\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\n0\t\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u0011R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013\u00a8\u0006\u0014"},
    d2 = {"Lcom/tencent/blackkey/backend/frameworks/share/statistics/Report;", "", "id", "Lcom/tencent/blackkey/backend/frameworks/statistics/entity/BigId;", "shareType", "", "from", "Lcom/tencent/blackkey/backend/frameworks/share/entity/ShareSongFromInfo;", "extra", "", "", "(Lcom/tencent/blackkey/backend/frameworks/statistics/entity/BigId;ILcom/tencent/blackkey/backend/frameworks/share/entity/ShareSongFromInfo;Ljava/util/Map;)V", "getExtra", "()Ljava/util/Map;", "getFrom", "()Lcom/tencent/blackkey/backend/frameworks/share/entity/ShareSongFromInfo;", "getId", "()Lcom/tencent/blackkey/backend/frameworks/statistics/entity/BigId;", "getShareType", "()I", "share_release"}
)
public final class Report {

    private final BigId id;
    private final int shareType;

    private final ShareSongFromInfo from;

    private final Map<String, String> extra;

    public Report(BigId bigId, int i, ShareSongFromInfo shareSongFromInfo, Map<String, String> map) {
        Intrinsics.checkParameterIsNotNull(bigId, "id");
        Intrinsics.checkParameterIsNotNull(shareSongFromInfo, "from");
        Intrinsics.checkParameterIsNotNull(map, "extra");
        this.id = bigId;
        this.shareType = i;
        this.from = shareSongFromInfo;
        this.extra = map;
    }

    public final BigId getId() {
        return this.id;
    }

    public final int getShareType() {
        return this.shareType;
    }

    public final ShareSongFromInfo getFrom() {
        return this.from;
    }

    public Report(BigId bigId, int i, ShareSongFromInfo shareSongFromInfo, Map map, int mask, DefaultConstructorMarker marker) {
        this(bigId, i, shareSongFromInfo, (mask & 8) != 0 ? MapsKt.emptyMap() : map);
    }

    public final Map<String, String> getExtra() {
        return this.extra;
    }
}

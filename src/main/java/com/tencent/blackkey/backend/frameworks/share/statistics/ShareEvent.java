package com.tencent.blackkey.backend.frameworks.share.statistics;

import com.tencent.blackkey.backend.frameworks.share.entity.ShareChannel;
import com.tencent.blackkey.backend.frameworks.statistics.ITracker;

import kotlin.Metadata;
import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

@Metadata(
    mv = {1, 1, 16},
    d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010%\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u0018\u001a\u00020\u000f2\u0006\u0010\u0002\u001a\u00020\u0003H\u0002R\u0014\u0010\u0007\u001a\u00020\bX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0014\u0010\u000b\u001a\u00020\bX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\nR \u0010\r\u001a\u000e\u0012\u0004\u0012\u00020\u000f\u0012\u0004\u0012\u00020\u000f0\u000eX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u0011R \u0010\u0012\u001a\u000e\u0012\u0004\u0012\u00020\u000f\u0012\u0004\u0012\u00020\u000f0\u0013X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0011R\u0014\u0010\u0015\u001a\u00020\u000fX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017\u00a8\u0006\u0019"},
    d2 = {"Lcom/tencent/blackkey/backend/frameworks/share/statistics/ShareEvent;", "Lcom/tencent/blackkey/backend/frameworks/statistics/ITracker$Event;", "dest", "Lcom/tencent/blackkey/backend/frameworks/share/entity/ShareDestination;", "report", "Lcom/tencent/blackkey/backend/frameworks/share/statistics/Report;", "(Lcom/tencent/blackkey/backend/frameworks/share/entity/ShareDestination;Lcom/tencent/blackkey/backend/frameworks/share/statistics/Report;)V", "afterUid", "", "getAfterUid", "()Z", "critical", "getCritical", "data", "", "", "getData", "()Ljava/util/Map;", "extra", "", "getExtra", "id", "getId", "()Ljava/lang/String;", "value", "share_release"}
)
public final class ShareEvent implements ITracker.Event {

    private final String id;
    private boolean afterUid;
    private boolean critical;

    private final Map<String, String> data;

    private final Map<String, String> extra;
    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public boolean getAfterUid() {
        return this.afterUid;
    }

    @Override
    public boolean getCritical() {
        return this.critical;
    }

    public ShareEvent(ShareChannel shareChannel, Report report) {
        Intrinsics.checkParameterIsNotNull(shareChannel, "dest");
        Intrinsics.checkParameterIsNotNull(report, "report");
        this.id = "share";
        Map map;
        map = MapsKt.mutableMapOf(TuplesKt.to("sharetype", String.valueOf(report.getShareType())), TuplesKt.to("shareto", toDestinationName(shareChannel)), TuplesKt.to("from", report.getFrom().getFrom()), TuplesKt.to("srcid", report.getFrom().getSrcId()), TuplesKt.to("srctype", report.getFrom().getSrcType()));
        report.getId().writeTo(map);
        this.data = map;
        this.extra = (Map) new LinkedHashMap();
    }

    @Override
    public Map<String, String> getData() {
        return this.data;
    }

    @Override
    public Map<String, String> getExtra() {
        return this.extra;
    }

    private final String toDestinationName(ShareChannel shareChannel) {
        String name;
        switch (shareChannel) {
            case Weibo:
                name = "sinawb";
                break;
            case WechatFriend:
                name = "weixin";
                break;
            case WechatMoment:
                name = "pyq";
                break;
            case QQFriend:
                name = "mqq";
                break;
            case QQZone:
                name = "qzone";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return name;
    }
}

package com.tencent.blackkey.backend.frameworks.statistics.dau;

import com.tencent.blackkey.backend.frameworks.statistics.ITracker;

import kotlin.Metadata;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.TuplesKt;

import java.util.LinkedHashMap;
import java.util.Map;

@Metadata(mv = {1, 1, 16}, d1 = {"\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0010$\n\u0002\b\u0003\n\u0002\u0010%\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b6\u0018\u00002\u00020\u0001:\u0005\u0015\u0016\u0017\u0018\u0019B\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0014\u0010\u0005\u001a\u00020\u0006X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0014\u0010\t\u001a\u00020\u0006X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\bR\"\u0010\u000b\u001a\u0010\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u0003\u0018\u00010\fX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR \u0010\u000f\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00030\u0010X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u000eR\u0014\u0010\u0012\u001a\u00020\u0003X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014\u0082\u0001\u0005\u001a\u001b\u001c\u001d\u001e\u00a8\u0006\u001f"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/statistics/dau/DauEvents;", "Lcom/tencent/blackkey/backend/frameworks/statistics/ITracker$Event;", "reportType", "", "(Ljava/lang/String;)V", "afterUid", "", "getAfterUid", "()Z", "critical", "getCritical", "data", "", "getData", "()Ljava/util/Map;", "extra", "", "getExtra", "id", "getId", "()Ljava/lang/String;", "AppActiveHeartBeat", "AppEnterBackground", "AppEnterForeground", "CustomAction", "Login", "Lcom/tencent/blackkey/backend/frameworks/statistics/dau/DauEvents$AppEnterForeground;", "Lcom/tencent/blackkey/backend/frameworks/statistics/dau/DauEvents$AppEnterBackground;", "Lcom/tencent/blackkey/backend/frameworks/statistics/dau/DauEvents$Login;", "Lcom/tencent/blackkey/backend/frameworks/statistics/dau/DauEvents$AppActiveHeartBeat;", "Lcom/tencent/blackkey/backend/frameworks/statistics/dau/DauEvents$CustomAction;", "tracker_release"})
public abstract class DauEvents implements ITracker.Event {
    private final String id;
    private boolean afterUid;
    private final boolean critical;
    private final Map<String, String> data;
    private final Map<String, String> extra;

    @Override
    public boolean getAfterUid() {
        return this.afterUid;
    }

    @Override
    public boolean getCritical() {
        return this.critical;
    }

    private DauEvents(String reportType) {
        this.id = "dau";
        this.critical = true;
        this.data = MapsKt.mapOf(TuplesKt.to("report_type", reportType));
        this.extra = new LinkedHashMap();
    }

    // Entry point used by the nested event types.
    public DauEvents(String reportType, DefaultConstructorMarker marker) {
        this(reportType);
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Map<String, String> getData() {
        return this.data;
    }

    @Override
    public Map<String, String> getExtra() {
        return this.extra;
    }

    @Metadata(mv = {1, 1, 16}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/statistics/dau/DauEvents$AppEnterForeground;", "Lcom/tencent/blackkey/backend/frameworks/statistics/dau/DauEvents;", "()V", "tracker_release"})
    public static final class AppEnterForeground extends DauEvents {
        public AppEnterForeground() {
            super(String.valueOf(1), null);
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/statistics/dau/DauEvents$AppEnterBackground;", "Lcom/tencent/blackkey/backend/frameworks/statistics/dau/DauEvents;", "()V", "tracker_release"})
    public static final class AppEnterBackground extends DauEvents {
        public AppEnterBackground() {
            super(String.valueOf(2), null);
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/statistics/dau/DauEvents$Login;", "Lcom/tencent/blackkey/backend/frameworks/statistics/dau/DauEvents;", "()V", "tracker_release"})
    public static final class Login extends DauEvents {
        public Login() {
            super(String.valueOf(3), null);
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/statistics/dau/DauEvents$AppActiveHeartBeat;", "Lcom/tencent/blackkey/backend/frameworks/statistics/dau/DauEvents;", "()V", "tracker_release"})
    public static final class AppActiveHeartBeat extends DauEvents {
        public AppActiveHeartBeat() {
            super(String.valueOf(4), null);
        }
    }
}

package com.tencent.blackkey.backend.frameworks.statistics.consumer;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.statistics.IStatisticsManagerConfig;
import com.tencent.blackkey.backend.frameworks.statistics.ITracker;
import com.tencent.blackkey.backend.frameworks.statistics.StatisticsManager;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.json.GsonHelper;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

@Metadata(mv = {1, 1, 16}, d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\b\u0010\t\u001a\u00020\nH\u0016J\u0010\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0002\u001a\u00020\u0003H\u0002J(\u0010\r\u001a\u00020\n2\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\f2\u0006\u0010\u0011\u001a\u00020\fH\u0016J\b\u0010\u0012\u001a\u00020\nH\u0016R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/statistics/consumer/DefaultConsumer;", "Lcom/tencent/blackkey/backend/frameworks/statistics/consumer/IConsumer;", "context", "Landroid/content/Context;", "config", "Lcom/tencent/blackkey/backend/frameworks/statistics/IStatisticsManagerConfig;", "(Landroid/content/Context;Lcom/tencent/blackkey/backend/frameworks/statistics/IStatisticsManagerConfig;)V", "statisticsManager", "Lcom/tencent/blackkey/backend/frameworks/statistics/StatisticsManager;", "flush", "", "getReportToDebug", "", "report", "event", "Lcom/tencent/blackkey/backend/frameworks/statistics/ITracker$Event;", "succeed", "now", "sendNow", "tracker_release"})
public final class DefaultConsumer implements IConsumer {
    private final StatisticsManager statisticsManager;

    public DefaultConsumer(Context context, IStatisticsManagerConfig iStatisticsManagerConfig) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(iStatisticsManagerConfig, "config");
        this.statisticsManager = new StatisticsManager(context, iStatisticsManagerConfig);
    }

    @Override
    public void report(Context context, ITracker.Event event, boolean succeed, boolean now) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(event, "event");
        LinkedHashMap reportData = new LinkedHashMap();
        Map data = event.getData();
        if (data != null) {
            reportData.putAll(data);
        }
        Map extra = event.getExtra();
        if (extra != null) {
            reportData.putAll(extra);
        }
        if (reportData.containsKey("_key")) {
            AppLogger.INSTANCE.w("BkTracker", "primary key conflict!");
        }
        reportData.put("_key", event.getId());
        reportData.put("_opertime", String.valueOf(System.currentTimeMillis() / 1000));
        reportData.put("_userip", "");
        String json;
        try {
            json = GsonHelper.toJson(reportData);
        } catch (Throwable e) {
            AppLogger.INSTANCE.e("BkTracker", e, "failed to parse reportData");
            return;
        }
        // The succeed flag does not influence whether the event is sent right away.
        this.statisticsManager.enqueue(json, now || getReportToDebug(context));
    }

    @Override
    public void flush() {
        this.statisticsManager.sendNow();
    }

    private final boolean getReportToDebug(Context context) {
        return false;
    }
}

/*
 * Turns a tracked event into a JSON record and hands it to StatisticsManager for queuing. The
 * event's data is copied and stamped with the event id, a timestamp and a user-IP field before it
 * is serialized.
 */
package com.tencent.blackkey.backend.frameworks.statistics.consumer;

import com.tencent.blackkey.backend.frameworks.statistics.BkTracker;
import com.tencent.blackkey.backend.frameworks.statistics.StatisticsManager;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.utils.GsonHelper;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReportConsumer implements IConsumer {

    @Override
    public void report(IModularContext context, BkTracker.Event event, boolean immediate, boolean realTime) {
        Map<String, String> reportData = event.getData();
        if (reportData == null) {
            reportData = new LinkedHashMap<>();
        } else {
            // A mutable copy is made so the stamping below never changes the map held by the
            // event.
            reportData = MapsKt.toMutableMap(reportData);
        }

        if (reportData.containsKey("_key")) {
            AppLogger.INSTANCE.warn("BkTracker", "primary key conflict!");
        }
        // The event id overwrites any caller-supplied "_key"; the warning above is the only trace
        // of the collision.
        reportData.put("_key", event.getId());
        // Seconds since the epoch, for example 1700000000123 ms becomes "1700000000".
        reportData.put("_opertime", String.valueOf(System.currentTimeMillis() / 1000L));
        reportData.put("_userip", "");

        String loggingMsg;
        try {
            loggingMsg = GsonHelper.toJson(reportData);
        } catch (Throwable e) {
            AppLogger.INSTANCE.logError("BkTracker", e, "failed to parse reportData");
            return;
        }

        // shouldForceReport returns false, so the flag passed to enqueue equals realTime.
        context.getManager(StatisticsManager.class).enqueue(loggingMsg, realTime || shouldForceReport(context));
    }

    private boolean shouldForceReport(IModularContext context) {
        return false;
    }
}

/*
 * Part of the stand-in server: the report module the app's statistics manager uploads its event
 * lines to. The lines are kept in memory, newest last, so a run or a test can see what was reported.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInReports {
    public static final String REPORT = "call.report.ReportSvr";

    /** Every event line received, as the app sent it. */
    public static final List<JsonObject> events = new CopyOnWriteArrayList<>();

    private StandInReports() {
    }

    public static void install(StandInServer server) {
        server.handle(REPORT, "ReportEvents", (param, comm) -> {
            for (JsonElement e : param.getAsJsonArray("events")) {
                events.add(e.getAsJsonObject());
            }
            return new JsonObject();
        });
    }
}

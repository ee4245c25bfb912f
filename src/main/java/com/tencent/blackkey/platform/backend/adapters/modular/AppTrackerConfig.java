package com.tencent.blackkey.platform.backend.adapters.modular;

import com.google.gson.JsonParser;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.backend.frameworks.statistics.IStatisticsManagerConfig;
import com.tencent.blackkey.backend.frameworks.statistics.Sender;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;


/**
 * The app's statistics manager settings (AppConfigMapping's IStatisticsManagerConfig): lines are kept in the app's stat directory and uploaded in
 * batches to the report module of the app's server.
 */
public class AppTrackerConfig implements IStatisticsManagerConfig {
    public static final String MODULE = "call.report.ReportSvr";
    public static final String METHOD = "ReportEvents";

    /** Sends a batch (a JSON array of report lines) as the events param of the report module. */
    private final Sender sender = (context, data, callback) -> RequestSingleKt.requestSingle(
            MusicRequests.create(MODULE, METHOD, new JsonRequest().addJson("events", new JsonParser().parse(data)))
                    .buildRequest())
            .subscribe(response -> callback.onSucceed(), error -> callback.onFailed());

    @Override
    public int getLinesPerUpload() {
        return 50;
    }

    @Override
    public int getMemoryLineLength() {
        return 4096;
    }

    @Override
    public Sender getSender() {
        return sender;
    }

    @Override
    public int getSpanForWriteDisk() {
        return 5000;
    }

    @Override
    public StorageDir getStorage() {
        return AppContext.Companion.getInstance().getStorageConfig().getStatDir();
    }

    @Override
    public int getUploadLineCountThreshold() {
        return 20;
    }

    @Override
    public int getUploadTimeGap() {
        return 60000;
    }
}

package com.tencent.blackkey.platform.backend.adapters.modular;

import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.backend.frameworks.statistics.IStatisticsManagerConfig;
import com.tencent.blackkey.backend.frameworks.statistics.Sender;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;

/**
 * The statistics tracker's settings: events kept in memory up to a line length, written to the stat
 * directory, and uploaded in batches to the report module of the server.
 */
public final class AppTrackerConfig implements IStatisticsManagerConfig {
    public static final String MODULE = "call.report.ReportSvr";
    public static final String METHOD = "Report";

    private final Sender sender = (context, data, callback) -> RequestSingleKt.requestSingle(
            MusicRequests.create(MODULE, METHOD, new JsonRequest().addString("data", data)).buildRequest())
            .subscribe(it -> callback.onSucceed(), e -> callback.onFailed());

    @Override
    public int getLinesPerUpload() {
        return 50;
    }

    @Override
    public int getMemoryLineLength() {
        return 10;
    }

    @Override
    public Sender getSender() {
        return sender;
    }

    // in ms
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

    // in ms
    @Override
    public int getUploadTimeGap() {
        return 60000;
    }
}

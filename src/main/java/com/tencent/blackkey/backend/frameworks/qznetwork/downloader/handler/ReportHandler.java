/*
 * Contract for download reporting: build a ReportData from a job and its error, upload it, or
 * handle both for a job. ReportData defaults to error code 0, type 1, retry count 0 and sample
 * rate 100.
 */
package com.tencent.blackkey.backend.frameworks.qznetwork.downloader.handler;

import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.DownloadError;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.DownloadJob;
import com.tencent.blackkey.backend.frameworks.qznetwork.module.a.ReportBase;

public interface ReportHandler {
    class ReportData extends ReportBase {

        public int errorCode = 0;
        public int type = 1;
        public int retryCount = 0;
        public int sampleRate = 100;
    }

    ReportData obtainReportObj(DownloadJob cacheItem, DownloadError error);

    void uploadReport(ReportData reportObj);

    void handleReport(DownloadJob cacheItem, DownloadError error);
}

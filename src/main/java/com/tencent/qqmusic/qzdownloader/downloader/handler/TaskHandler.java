/*
 * Contract for building Options from a download result and error, handling them, and receiving
 * Options for validation and dispatch. Options carries four ints defaulting to start 0, current 0,
 * max 100 and type 1.
 */
package com.tencent.qqmusic.qzdownloader.downloader.handler;

import com.tencent.qqmusic.qzdownloader.downloader.DownloadError;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadResult;
import com.tencent.qqmusic.qzdownloader.module.model.BaseModel;

public interface TaskHandler {

    class Options extends BaseModel {
        public int startValue = 0;

        public int type = 1;

        public int currentValue = 0;

        public int maxValue = 100;
    }

    Options createResult(DownloadResult result, DownloadError error);

    void handle(DownloadResult result, DownloadError error);

    void setValidator(Options options);

    void dispatch(Options options);
}

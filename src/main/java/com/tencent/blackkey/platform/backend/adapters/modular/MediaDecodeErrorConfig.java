/*
 * Gives the media decode error manager the shared RxJava I/O scheduler for error reports; the
 * scheduler is fetched once, when the config is created.
 */
package com.tencent.blackkey.platform.backend.adapters.modular;

import com.tencent.blackkey.backend.frameworks.streaming.audio.error.MediaDecodeErrorManager;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class MediaDecodeErrorConfig implements MediaDecodeErrorManager.IConfig {
    private final Scheduler errorReportScheduler = Schedulers.io();

    @Override
    public Scheduler getErrorReportScheduler() {
        return this.errorReportScheduler;
    }
}

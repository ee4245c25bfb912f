/*
 * Gives the media decode-error manager the scheduler on which its error reports run.
 */
package com.tencent.blackkey.platform.backend.adapters.modular;

import com.tencent.blackkey.backend.frameworks.streaming.audio.error.MediaDecodeErrorManager;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class DecodeErrorConfig implements MediaDecodeErrorManager.IConfig {
    /**
     * Fetched once per instance from RxJava's shared io() pool.
     */
    private final Scheduler errorReportScheduler = Schedulers.io();

    @Override
    public Scheduler getErrorReportScheduler() {
        return errorReportScheduler;
    }
}

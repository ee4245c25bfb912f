/*
 * Mutable option holder for one song URL fetch: download source, timeout and its unit, and cache,
 * CDN and quality switches. The no-argument constructor goes through the mask constructor so that
 * every constructor argument takes its default. quality and enableCdn are set only through setters
 * and start at 0 and false.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.url;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.TimeUnit;

public final class FetchExtraParam {
    private int downloadFrom;
    private int timeout;
    /**
     * The default pairs a timeout of 120000 with milliseconds, which is two minutes.
     */
    private TimeUnit timeUnit;
    private boolean enableCache;
    private int quality;
    private boolean enableCdn;

    public FetchExtraParam(int downloadFrom, int timeout, TimeUnit timeUnit, boolean enableCache) {
        this.downloadFrom = downloadFrom;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.enableCache = enableCache;
    }

    public final int getDownloadFrom() {
        return this.downloadFrom;
    }

    public final void setDownloadFrom(int downloadFrom) {
        this.downloadFrom = downloadFrom;
    }

    public final int getTimeout() {
        return this.timeout;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public FetchExtraParam(int downloadFrom, int timeout, TimeUnit timeUnit, boolean enableCache, int mask,
            DefaultConstructorMarker marker) {
        // Mask 2 alone, for example, keeps downloadFrom, timeUnit and enableCache from the caller
        // and only replaces timeout with 120000.
        this((mask & 1) != 0 ? 0 : downloadFrom, (mask & 2) != 0 ? 120000 : timeout,
                (mask & 4) != 0 ? TimeUnit.MILLISECONDS : timeUnit, (mask & 8) != 0 ? false : enableCache);
    }

    public final TimeUnit getTimeUnit() {
        return this.timeUnit;
    }

    public final boolean isEnableCache() {
        return this.enableCache;
    }

    public final void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public final int getQuality() {
        return this.quality;
    }

    public final void setQuality(int quality) {
        this.quality = quality;
    }

    public final boolean isEnableCdn() {
        return this.enableCdn;
    }

    public final void setEnableCdn(boolean enableCdn) {
        this.enableCdn = enableCdn;
    }

    /**
     * Always returns true, whatever the instance state.
     */
    public final boolean needReportStat() {
        return true;
    }

    public FetchExtraParam() {
        // Mask 15 sets bits 1, 2, 4 and 8, so all the zero and null arguments here are discarded.
        // The result is downloadFrom 0, a 120000 millisecond timeout and caching off.
        this(0, 0, (TimeUnit)null, false, 15, (DefaultConstructorMarker)null);
    }
}

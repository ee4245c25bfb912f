/*
 * Tracks image fetch timings per URL and classifies failures into numeric codes. startReport
 * stores a Report keyed by URL in a concurrent map, setSourceLength updates it, and onSuccess or
 * onFailure remove it, record the elapsed time and log the outcome with a code from getErrorCode.
 * URLs that finish with HTTP 404 are kept in a synchronized, insertion-ordered set. All state is
 * static behind the singleton INSTANCE, so reports from every thread share one map.
 */
package com.tencent.blackkey.frontend.adapters.glide.statistics;

import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.tencent.blackkey.apn.ApnHelper;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.adapters.glide.loaders.InvalidContentTypeException;
import com.tencent.blackkey.frontend.adapters.glide.loaders.RemoteReadException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLException;

public final class GlideUrlFetcherMonitor {
    public static final GlideUrlFetcherMonitor INSTANCE;
    private static String TAG;
    /**
     * Each URL that first finishes with code 404 is added, and this class never removes entries.
     */
    private static final Set<String> missingUrls;
    private static final ConcurrentHashMap<String, Report> reports;

    static {
        INSTANCE = new GlideUrlFetcherMonitor();
        TAG = "BkGlideUrlFetcherMonitor";
        missingUrls = Collections.synchronizedSet(new LinkedHashSet<String>());
        reports = new ConcurrentHashMap<>();
    }

    private GlideUrlFetcherMonitor() {
    }

    public final void startReport(String url) {
        // Starting again for the same URL replaces the earlier report and resets its start time.
        reports.put(url, new Report(url, System.currentTimeMillis(), 0L, 0));
    }

    public final void setSourceLength(String url, int i) {
        Report report = reports.get(url);
        // Ignored when no report is open for the URL, for example after it has already finished.
        if (report != null) {
            report.setSourceLength(i);
        }
    }

    public final void onSuccess(String url) {
        finishReport(null, url);
    }

    public final void onFailure(String url, Throwable th) {
        finishReport(th, url);
    }

    /**
     * Checks run from specific to general. HttpException, SocketTimeoutException,
     * UnknownHostException and SSLException are all IOExceptions, so the IOException branch must
     * follow them or it would take over their codes. A null throwable means success and yields 0.
     */
    private final int getErrorCode(Throwable th) {
        int i;
        if (th == null) {
            return 0;
        }
        if (th instanceof RemoteReadException) {
            return resolveErrorCode(-8);
        }
        if (th instanceof HttpException) {
            // HTTP failures keep their status code, for example 404, which finishReport tracks
            // separately.
            return ((HttpException) th).getStatusCode();
        }
        if (th instanceof SocketTimeoutException) {
            return -7;
        }
        if (th instanceof InvalidContentTypeException) {
            return -3;
        }
        if (th instanceof UnknownHostException) {
            return resolveErrorCode(-4);
        }
        if (th instanceof SSLException) {
            return -5;
        }
        if (th instanceof IOException) {
            return resolveErrorCode(-6);
        }
        if (th instanceof GlideException) {
            List<Throwable> rootCauses = ((GlideException) th).getRootCauses();
            // Only the first root cause decides the code.
            if (rootCauses.isEmpty()) {
                // An empty root-cause list maps to the generic code.
                return resolveErrorCode(-1);
            }
            // Recurses into the first cause: a GlideException wrapping an UnknownHostException
            // gives -4 online or -2 offline.
            i = getErrorCode(rootCauses.get(0));
        } else {
            i = resolveErrorCode(-1);
        }
        return i;
    }

    private final int resolveErrorCode(int i) {
        // Network-dependent codes become -2 when the device is offline, so an IOException yields
        // -6 online but -2 without a network.
        return !ApnHelper.isNetworkAvailable() ? ImageLoadErrorCodes.NetworkUnavailable : i;
    }

    private final void finishReport(Throwable th, String str) {
        // The report leaves the map when finished.
        Report copy = reports.remove(str);
        if (copy == null) {
            AppLogger.INSTANCE.w(TAG, "can't find report for key: " + str);
            return;
        }
        copy.recordTimeCost();
        int errorCode = getErrorCode(th);
        if (th == null) {
            AppLogger.INSTANCE.d(TAG, "GlideDone. report: " + copy);
        } else {
            AppLogger.INSTANCE.logError(TAG, th, "GlideError. code: " + errorCode + ", report: " + copy, new Object[0]);
        }
        // A URL is recorded as missing only on its first 404. Later 404s leave the set unchanged,
        // and other codes never touch it.
        if (errorCode != 404 || !missingUrls.contains(str)) {
            if (errorCode == 404) {
                missingUrls.add(copy.getUrl());
            }
        }
    }

    public final void reportError(String str, Throwable th) {
        // No-op.
    }

    public static final class Report {
        private final String url;
        private final long startTime;
        private long timeCost;
        private int sourceLength;

        public Report(String url, long startTime, long timeCost, int sourceLength)
        {
            this.url = url;
            this.startTime = startTime;
            this.timeCost = timeCost;
            this.sourceLength = sourceLength;
        }

        public final String getUrl()
        {
            return this.url;
        }

        public final void setSourceLength(int sourceLength)
        {
            this.sourceLength = sourceLength;
        }

        /**
         * Milliseconds elapsed since the start time; calling this again overwrites the value with
         * the longer span.
         */
        public final void recordTimeCost()
        {
            this.timeCost = System.currentTimeMillis() - this.startTime;
        }

        public final Report copy()
        {
            return new Report(url, startTime, timeCost, sourceLength);
        }

        @Override
        public boolean equals(Object other)
        {
            if (this != other) {
                if (other instanceof Report) {
                    Report report = (Report) other;
                    if ((url == null ? report.url == null : url.equals(report.url)) && startTime == report.startTime && timeCost == report.timeCost && sourceLength == report.sourceLength) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode()
        {
            String urlValue = url;
            int result = urlValue != null ? urlValue.hashCode() : 0;
            byte prime = 31;
            long bits = startTime;
            result = (result * prime + (int) (bits ^ bits >>> 32)) * prime;
            bits = timeCost;
            return (result + (int) (bits ^ bits >>> 32)) * prime + sourceLength;
        }

        @Override
        public String toString()
        {
            return "Report(url=" + url + ", startTime=" + startTime + ", timeCost=" + timeCost + ", sourceLength=" + sourceLength + ")";
        }
    }
}

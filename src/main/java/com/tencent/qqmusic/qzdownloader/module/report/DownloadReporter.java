package com.tencent.qqmusic.qzdownloader.module.report;

/**
 * Sums the bytes and time of successful downloads.
 */
public class DownloadReporter {
    private static final DownloadReporter sInstance = new DownloadReporter();
    private long totalBytes;
    private long totalTime;

    public static DownloadReporter getInstance() {
        return sInstance;
    }

    public synchronized void record(long bytes, long startTime, long endTime) {
        totalBytes += bytes;
        totalTime += Math.max(0, endTime - startTime);
    }
}

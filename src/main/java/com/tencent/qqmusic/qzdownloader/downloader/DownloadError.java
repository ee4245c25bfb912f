package com.tencent.qqmusic.qzdownloader.downloader;

import java.net.HttpURLConnection;

/**
 * The report of one download attempt: addresses, timings and the connection it ended on.
 */
public class DownloadError {
    public int id;
    public String url;
    public String domain;
    public String refer;
    public String strategyInfo;
    public String remoteAddress;
    public String localAddress;
    public String dnsInfo;
    public String clientip;
    public int retryIndex;
    public int httpStatus;
    public int concurrent;
    public long startTime;
    public long endTime;
    public long fileSize;
    public long prepareConnectTime;
    public long connectTime;
    public long recvResponseTime;
    public long downloadDuration;
    public long totalDuration;
    public long waitDuration;
    public long flow;
    public Throwable exception;
    public HttpURLConnection connection;
}

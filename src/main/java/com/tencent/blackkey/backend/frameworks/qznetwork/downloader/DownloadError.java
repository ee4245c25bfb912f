/*
 * Holds the diagnostic fields of one download attempt as public mutable fields, filled in directly
 * by callers. It covers the url, the response or exception, network addresses, the retry count and
 * a breakdown of phase timings, and has no logic beyond a text dump.
 */
package com.tencent.blackkey.backend.frameworks.qznetwork.downloader;

import org.apache.http.HttpResponse;

final public class DownloadError {
    public int id;
    public String url;
    public long startTime;
    public long endTime;
    public HttpResponse response;
    public int httpStatus;
    public Throwable exception;
    public String dns;
    public String remoteAddress;
    public String localAddress;
    public long fileSize;
    public long fileRealSize;
    public String domain;
    public int attemptCount;
    public String strategyInfo;
    public String clientIp;
    public String refer;
    public boolean httpDns;
    public long totalTime;
    public long waitTime;
    public long prepareTime;
    public long connTime;
    public long recvRspTime;
    public long recvDataTime;
    public long processTime;
    public String contentType;
    public int concurrent;

    @Override
    public String toString() {
        // Some labels here differ from the field names: attemptCount prints as currAttempCount,
        // clientIp as clientip, the timing fields as t_wait, t_prepare and so on, and httpDns as
        // isHttpDNS. Log searches must use these labels.
        return "DownloadReport{" + "id=" + id + ", url='" + url + '\'' + ", startTime=" + startTime + ", endTime=" + endTime + ", fileSize=" + fileSize + ", fileRealSize=" + fileRealSize + ", httpStatus=" + httpStatus + ", response=" + response + ", exception=" + exception + ", dns='" + dns + '\'' + ", remoteAddress='" + remoteAddress + '\'' + ", localAddress='" + localAddress + '\'' + ", domain='" + domain + '\'' + ", currAttempCount=" + attemptCount + ", strategyInfo='" + strategyInfo + '\'' + ", clientip='" + clientIp + '\'' + ", totaltime=" + totalTime + ", t_wait=" + waitTime + ", t_prepare=" + prepareTime + ", t_conn=" + connTime + ", t_recvrsp=" + recvRspTime + ", t_recvdata=" + recvDataTime + ", t_process=" + processTime + ", content_type='" + contentType + '\'' + ", concurrent=" + concurrent + ", refer='" + refer + '\'' + ", isHttpDNS=" + httpDns + '}';
    }

}

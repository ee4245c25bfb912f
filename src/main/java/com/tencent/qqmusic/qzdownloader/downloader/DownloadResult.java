package com.tencent.qqmusic.qzdownloader.downloader;

/**
 * Outcome of one download task: status, response content facts, timing and the report.
 */
public class DownloadResult {
    private final String url;
    private String path;
    private String extraMessage;
    private final Status status = new Status();
    private final Content content = new Content();
    private final Process process = new Process();
    private DownloadError report;
    public int retryMaxCount;
    public int retryTotalCount;
    public String finalUrl;
    public String mErrorHttpDnsIp;
    public String sizeLog;

    public DownloadResult(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Status getStatus() {
        return status;
    }

    public Content getContent() {
        return content;
    }

    public Process getProcess() {
        return process;
    }

    public DownloadError getReport() {
        return report;
    }

    public DownloadError obtainReport() {
        if (report == null) {
            report = new DownloadError();
        }
        return report;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    public void setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
    }

    @Override
    public String toString() {
        return "DownloadResult{url='" + url + "', path='" + path + "', state=" + status.state + ", reason=" + status.getFailReason() + ", http=" + status.httpStatus + ", size=" + content.size + '}';
    }

    /**
     * state 1 succeeded, 2 failed (the initial value, with reason 1), 4 cancelled, 5 retrying.
     */
    public static class Status {
        public int state = 2;
        public int failReason = 1;
        public Throwable exception;
        public int httpStatus;

        public void setSucceed() {
            state = 1;
        }

        public void setFailed(int reason) {
            state = 2;
            failReason = reason;
        }

        public void setFailed(Throwable t) {
            state = 2;
            failReason = 4;
            exception = t;
        }

        public boolean isSucceed() {
            return state == 1;
        }

        public boolean isFailed() {
            return state == 2;
        }

        public boolean isRetrying() {
            return state == 5;
        }

        public int getFailReason() {
            return isFailed() ? failReason : 0;
        }
    }

    public static class Content {
        public long size;
        public long length;
        public long realsize;
        public long realTotalSize;
        public long writesize;
        public long lastModified;
        public String type;
        public String encoding;
        public String clientip;
        public String serverCheck;
        public String serverMD5;
        public String headerOnError;
        public String contentOnError;
        public boolean noCache;
        public int fdnErrorCode;
    }

    public static class Process {
        public long startTime;
        public long endTime;
        public long duration;

        public void setDuration(long start, long end) {
            startTime = start;
            endTime = end;
            duration = end - start;
        }
    }
}

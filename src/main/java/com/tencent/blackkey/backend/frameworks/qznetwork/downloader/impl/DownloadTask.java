/*
 * Runs one download as a priority-thread-pool job. executeTask first asks the optional
 * DownloadTaskHandler for an existing cache entry and returns it as a success; otherwise it
 * registers for network changes, calls the subclass's performDownload, uploads the reports it
 * collected, and records the outcome with StrategyManager. Subclasses issue the HTTP request and
 * pass the response to saveResponse, which uses parseResponseHeaders to fill the job's response
 * info and reject unusable responses, then streams the body through a pooled buffer into a cache
 * file, an entry file or a resume temp file. All instances share static state: the buffer pool,
 * the task id counter, the concurrent-task count, the connection-cleanup timestamp and the
 * preferCacheFile flag.
 */
package com.tencent.blackkey.backend.frameworks.qznetwork.downloader.impl;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.qznetwork.NetworkManager;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.Downloader;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.Downloader.NetworkFlowStatistics;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.DownloadError;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.DownloadJob;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.DownloadRequest;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.a.NetUtils;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.handler.ReportHandler;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.strategy.CacheStrategy;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.strategy.ConnectionStrategy;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.strategy.ResumeTransfer;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.strategy.StrategyManager;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.strategy.TaskConfig;
import com.tencent.blackkey.backend.frameworks.qznetwork.module.stats.StatsReporter;
import com.tencent.blackkey.backend.frameworks.qznetwork.module.base.LogUtils;
import com.tencent.blackkey.backend.frameworks.qznetwork.module.cache.file.FileCacheService;
import com.tencent.blackkey.backend.frameworks.qznetwork.utils.Assert;
import com.tencent.blackkey.backend.frameworks.qznetwork.utils.BufferPool;
import com.tencent.blackkey.backend.frameworks.qznetwork.utils.FileUtils;
import com.tencent.blackkey.backend.frameworks.qznetwork.utils.NetworkUtils;
import com.tencent.blackkey.backend.frameworks.qznetwork.utils.http.ExpiringConnectionManager;
import com.tencent.blackkey.backend.frameworks.qznetwork.utils.http.HttpRequestFactory;
import com.tencent.qqmusic.module.common.thread.PriorityThreadPool;
import com.tencent.qqmusic.module.common.thread.PriorityThreadPool.JobContext;
import com.tencent.qqmusic.module.common.thread.PriorityThreadPool.Priority;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.cookie.DateUtils;
import org.apache.http.protocol.HttpContext;

/**
 * Each handler hook is optional: every wrapper below checks taskHandler for null and then skips
 * the hook or falls back to a default.
 */
public abstract class DownloadTask
        implements NetworkManager.NetStatusListener,
        PriorityThreadPool.Job {
    /**
     * Shared by every task; saveResponse reads into each buffer's data array at offsets up to
     * 8192, so buffers must hold at least that many bytes, and each acquire is released in a
     * finally block.
     */
    protected static final BufferPool bufferPool;
    private static final Object cleanLock;
    /**
     * Gives each pool thread its own HttpRequestParams, created lazily by initialValue on that
     * thread's first get.
     */
    protected static final ThreadLocal<HttpRequestFactory.HttpRequestParams> threadLocalBuffer;
    /**
     * Each constructor takes incrementAndGet, so ids start at 1; the id appears as the "[did=...]"
     * prefix in logInfo and logError.
     */
    private static AtomicLong taskIdCounter;
    /**
     * Starts true and is static: once opening a cache-path file fails in saveResponse, every later
     * task writes to the entry path instead.
     */
    protected static boolean preferCacheFile;
    /**
     * Set at class load, so the first connection sweep in cleanExpiredConnections waits at least
     * 30 seconds.
     */
    private static volatile long lastCleanupTime;
    /**
     * Changed only under the DownloadTask.class lock, because ++ and -- on a volatile are not
     * atomic; volatile lets getConcurrentTaskCount read it without locking.
     */
    private static volatile int concurrentTaskCount;
    protected final Context mContext;
    protected final String mUrl;
    /**
     * Holds the caller's key, or the URL when that key is null or empty; saveResponse hashes it
     * for the temp file name and passes it to the progress and data callbacks.
     */
    protected final String taskKey;
    private String domain;
    protected HttpClient httpClient;
    protected DownloadRequest requestConfig;
    protected DownloadTaskHandler taskHandler;
    protected CacheStrategy primaryStrategy;
    protected CacheStrategy secondaryStrategy;
    protected ConnectionStrategy connectionStrategy;
    protected ResumeTransfer resumeTransfer;
    /**
     * Kept at 1 or more by setMaxConcurrent; shouldRetry uses it as the number of attempts
     * allowed.
     */
    protected int maxConcurrent;
    protected int attemptCount;
    /**
     * Set from the response entity in parseResponseHeaders; a value of 0 or less means the length
     * is unknown, and saveResponse then sends a single progress callback at the end.
     */
    protected long contentLength;
    /**
     * Comes from the "Size" response header, and is -1 when that header is absent.
     */
    protected long expectedSize;
    protected long progressOffset;
    protected StrategyManager.StrategyConfig strategyConfig;
    protected StrategyManager.StrategyEntry fallbackStrategy;
    protected StrategyManager.StrategyEntry storageStrategy;
    protected HttpGet httpGet;
    protected long elapsedTime;
    protected Downloader.NetworkFlowStatistics flowStatistics;
    protected TaskConfig taskConfig;
    private String tag;
    private Map<String, String> requestHeaders;
    private FileCacheService fileCacheService;
    private long taskId;
    private Priority priority;
    private ReportHandler reportHandler;
    private ReportHandler statusReportHandler;
    /**
     * Cleared by abort, by onNetworkChanged and when no network is available after the download;
     * once it is false, uploadReports holds back reports with a nonzero errorCode.
     */
    private boolean uploadEnabled;
    /**
     * Filled by handleReport while the task runs and sent by uploadReports after performDownload
     * returns.
     */
    private List<ReportHandler.ReportData> reports;

    static {
        threadLocalBuffer = new ThreadLocal() {
            @Override
            protected HttpRequestFactory.HttpRequestParams initialValue() {
                return createParams();
            }

            protected HttpRequestFactory.HttpRequestParams createParams() {
                return new HttpRequestFactory.HttpRequestParams();
            }
        };
        bufferPool = new BufferPool(4, 8192);
        DownloadTask.preferCacheFile = true;
        cleanLock = new Object();
        lastCleanupTime = System.currentTimeMillis();
        DownloadTask.concurrentTaskCount = 0;
        DownloadTask.taskIdCounter = new AtomicLong(0L);
    }

    /**
     * s is the task key and b picks the priority; the URL must pass NetUtils.isValidUrl, or the
     * assertion fires before any field that depends on it is set.
     */
    public DownloadTask(final Context mContext, final HttpClient httpClient, final String mUrl, final String s, final boolean b) {
        this.maxConcurrent = 1;
        this.attemptCount = 0;
        this.expectedSize = -1L;
        this.progressOffset = 0L;
        this.strategyConfig = null;
        this.fallbackStrategy = null;
        this.storageStrategy = null;
        this.httpGet = null;
        this.elapsedTime = 0L;
        this.taskConfig = null;
        this.uploadEnabled = true;
        this.reports = new ArrayList<ReportHandler.ReportData>();
        Assert.assertTrue(NetUtils.isValidUrl(mUrl));
        this.mContext = mContext;
        this.mUrl = mUrl;
        this.taskKey = TextUtils.isEmpty(s) ? mUrl : s;
        this.httpClient = httpClient;
        // b true gives NORMAL priority and b false gives HIGH.
        this.setPriority(b ? Priority.NORMAL : Priority.HIGH);
        // Taken last, so a URL that fails the assertion does not use up an id.
        this.taskId = DownloadTask.taskIdCounter.incrementAndGet();
    }

    public static int getConcurrentTaskCount() {
        return DownloadTask.concurrentTaskCount;
    }

    /**
     * Resolves the host once and caches it; executeTask calls this before performDownload so that
     * domain is set when results are recorded.
     */
    protected void initDomain() {
        if (this.domain == null) {
            this.domain = NetUtils.getHost(this.mUrl);
        }
    }

    /**
     * Implemented by subclasses; executeTask calls it once per run with a fresh DownloadJob, and
     * the status it leaves on that job drives reporting, strategy recording and stats.
     */
    public abstract void performDownload(final JobContext p0, final DownloadJob p1);

    @Override
    public Object run(final JobContext jobContext) {
        return this.executeTask(jobContext);
    }

    public void setComponents(final DownloadTaskHandler taskHandler, final CacheStrategy primaryStrategy, final CacheStrategy secondaryStrategy, final ConnectionStrategy connectionStrategy, final ResumeTransfer resumeTransfer, final ReportHandler reportHandler, final ReportHandler statusReportHandler, final NetworkFlowStatistics flowStatistics, final FileCacheService fileCacheService) {
        this.taskHandler = taskHandler;
        this.resumeTransfer = resumeTransfer;
        this.reportHandler = reportHandler;
        this.statusReportHandler = statusReportHandler;
        this.fileCacheService = fileCacheService;
        this.flowStatistics = flowStatistics;
        this.primaryStrategy = primaryStrategy;
        this.secondaryStrategy = secondaryStrategy;
        this.connectionStrategy = connectionStrategy;
    }

    public void setRequestHeaders(final Map<String, String> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    public void setRequest(final DownloadRequest requestConfig) {
        this.requestConfig = requestConfig;
    }

    /**
     * executeTask only ever decrements this count, and only on the download path, not for a job
     * cancelled before start or for a cache hit.
     */
    public void incrementConcurrentCount() {
        synchronized (DownloadTask.class) {
            DownloadTask.concurrentTaskCount++;
        }
    }

    public void decrementConcurrentCount() {
        synchronized (DownloadTask.class) {
            DownloadTask.concurrentTaskCount--;
        }
    }

    public void setMaxConcurrent(final int maxConcurrent) {
        // Clamps 0 or a negative value to 1, so at least one attempt is always allowed.
        this.maxConcurrent = ((maxConcurrent < 1) ? 1 : maxConcurrent);
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Compares first and then increments: with maxConcurrent 2 the calls see 2>0 and 2>1 (true),
     * then 2>2 (false), so it returns true exactly maxConcurrent times.
     */
    protected boolean shouldRetry() {
        return this.maxConcurrent > this.attemptCount++;
    }

    protected int getAttemptCount() {
        return this.attemptCount;
    }

    protected int getMaxConcurrent() {
        return this.maxConcurrent;
    }

    protected long getContentLength() {
        return this.contentLength;
    }

    public DownloadTask setTaskConfig(final TaskConfig taskConfig) {
        this.taskConfig = taskConfig;
        return this;
    }

    /**
     * Copies httpGet into a local because a subclass may replace the field on another thread;
     * clearing uploadEnabled keeps failed reports from this run from being uploaded.
     */
    public void abort() {
        this.logInfo("Downloader", "downloader abort:" + this.mUrl);
        this.uploadEnabled = false;
        final HttpGet httpGet = this.httpGet;
        if (httpGet != null) {
            try {
                httpGet.abort();
            } catch (Exception ex) {
                this.logError("Downloader", "", ex);
            }
        }
    }

    /**
     * Empty here; executeTask's cancel listener calls it, and subclasses can override it to stop
     * their transfer.
     */
    public void cancel() {
    }

    public Priority getPriority() {
        return this.priority;
    }

    private void setPriority(final Priority priority) {
        this.priority = priority;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public String getDomain() {
        // Lazy host lookup, the same as initDomain, so callers get a value even before the task
        // runs.
        if (this.domain == null) {
            this.domain = NetUtils.getHost(this.mUrl);
        }
        return this.domain;
    }

    public String getTaskKey() {
        return this.taskKey;
    }

    /**
     * Final, so every subclass shares the order: cancel check, cache lookup, download, report
     * upload, strategy recording, stats.
     */
    public final DownloadJob executeTask(final JobContext jobContext) {
        final DownloadJob downloadJob = new DownloadJob(this.mUrl);
        // Cancelled before starting: the job goes through handleReport, which marks state 4 when a
        // status handler exists, and no download is attempted.
        if (jobContext.isCancelled()) {
            this.handleReport(jobContext, downloadJob, null);
            return downloadJob;
        }
        String findCacheEntryPath = null;
        if (this.taskHandler != null) {
            // A non-empty path from the handler counts as a cache hit and skips the network
            // entirely; the branch at the bottom handles it.
            findCacheEntryPath = this.taskHandler.findCacheEntryPath(this.mUrl);
        }
        if (TextUtils.isEmpty(findCacheEntryPath)) {
            jobContext.setCancelListener(new PriorityThreadPool.CancelListener() {
                @Override
                public void onCancel() {
                    DownloadTask.this.cancel();
                }
            });
            try {
                this.initDomain();
                // Registered only for the duration of the download so that onNetworkChanged can
                // disable report uploads; the finally block always unregisters.
                NetworkManager.register((NetworkManager.NetStatusListener) this);
                this.performDownload(jobContext, downloadJob);
                // Checked after the download: losing the network sets error code 6 on the job,
                // even over the status performDownload left, and disables upload of failed
                // reports.
                if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
                    this.uploadEnabled = false;
                    downloadJob.getStatus().setErrorCode(6);
                }
                // Runs before strategy recording, so the reports reflect the final uploadEnabled
                // value and the error code 6 override.
                this.uploadReports(jobContext);
                // A success is credited to storageStrategy, a failure to strategyConfig's cache
                // strategy when one exists; performDownload is expected to set these fields.
                if (downloadJob.getStatus().isSuccess()) {
                    StrategyManager.getInstance(this.mContext).recordResult(this.mContext, this.mUrl, this.domain, this.storageStrategy, downloadJob.getStatus().isSuccess());
                } else if (this.strategyConfig != null && this.strategyConfig.getCacheStrategy() != null) {
                    StrategyManager.getInstance(this.mContext).recordResult(this.mContext, this.mUrl, this.domain, this.strategyConfig.getCacheStrategy(), downloadJob.getStatus().isSuccess());
                }
                if (downloadJob.getStatus().isSuccess()) {
                    StatsReporter.getInstance().reportDownload(downloadJob.getResponseInfo().bytesDownloaded, downloadJob.getTimeInfo().startTime, downloadJob.getTimeInfo().endTime);
                }
            } catch (Throwable t) {
                this.logError("Downloader", "exception when execute DownloadTask. ", t);
            } finally {
                NetworkManager.unregister((NetworkManager.NetStatusListener) this);
                this.decrementConcurrentCount();
            }
            // Both hooks return null here unless a subclass overrides them.
            downloadJob.setExtraInfo(this.getExtraInfo());
            downloadJob.debugInfo = this.getDebugInfo();
            return downloadJob;
        }
        // Cache hit: the job gets the cached path and is marked successful without reports,
        // strategy recording or a change to the concurrent count.
        this.logInfo("Downloader", "find cache entry:" + findCacheEntryPath + " url:" + this.mUrl);
        downloadJob.setPath(findCacheEntryPath);
        downloadJob.getStatus().markSuccess();
        return downloadJob;
    }

    protected void cleanExpiredConnections() {
        if (this.httpClient == null) {
            return;
        }
        // A negative difference, from the clock moving back, falls through and forces a sweep; for
        // example, last at 10,000 ms and now 25,000 ms gives 15,000 and returns, while now 45,000
        // ms sweeps.
        final long n = System.currentTimeMillis() - DownloadTask.lastCleanupTime;
        if (n >= 0L && n < 30000L) {
            return;
        }
        synchronized (DownloadTask.cleanLock) {
            // Rechecked under the lock so that threads waiting on cleanLock do not repeat a sweep
            // another thread just finished.
            final long n2 = System.currentTimeMillis() - DownloadTask.lastCleanupTime;
            if (n2 >= 0L && n2 < 30000L) {
                return;
            }
            final ClientConnectionManager connectionManager = this.httpClient.getConnectionManager();
            // Only an ExpiringConnectionManager is swept; with any other manager the timestamp is
            // not updated, so every later call enters the lock again.
            if (connectionManager != null && connectionManager instanceof ExpiringConnectionManager) {
                final ExpiringConnectionManager expiringConnectionManager = (ExpiringConnectionManager) connectionManager;
                try {
                    if (expiringConnectionManager != null) {
                        expiringConnectionManager.closeExpiredConnections();
                    }
                } catch (Exception ex) {
                    // cleanup failures are ignored; the timestamp is still updated
                } finally {
                    // Updated in finally, so a failed sweep still waits 30 seconds before the next
                    // attempt.
                    DownloadTask.lastCleanupTime = System.currentTimeMillis();
                    LogUtils.debug("Downloader", "download cleanExpireConnection.");
                }
            }
        }
    }

    protected int getTaskConcurrentCount() {
        // With no handler the task counts as a single concurrent task.
        return (this.taskHandler != null) ? this.taskHandler.getTaskConcurrentCount() : 1;
    }

    protected String prepareUrl(final String s) {
        if (this.taskHandler == null) {
            return s;
        }
        final String prepareRequestUrl = this.taskHandler.prepareRequestUrl(s);
        // The handler may rewrite the URL; a null or empty rewrite keeps the original.
        return TextUtils.isEmpty(prepareRequestUrl) ? s : prepareRequestUrl;
    }

    protected void prepareRequest(final String s, final String s2, final HttpRequest httpRequest) {
        // Without a handler, returns before requestHeaders are added as well, so custom headers
        // need a handler.
        if (this.taskHandler == null) {
            return;
        }
        if (this.requestHeaders != null && httpRequest != null) {
            for (final Map.Entry<String, String> entry : this.requestHeaders.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                // Entries with an empty key or value are skipped, not sent blank.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    httpRequest.addHeader(key, value);
                }
            }
        }
        // Runs after the custom headers are added, so the handler sees them and can add more.
        this.taskHandler.handlePrepareRequest(s, s2, httpRequest);
    }

    protected void addIfModifiedSince(final HttpRequest httpRequest) {
        // requestConfig must be set before this runs; a timestamp of 0 or less sends no header,
        // and parseResponseHeaders uses the same value to reject responses that are not newer.
        if (this.requestConfig.ifModifiedSince > 0L) {
            httpRequest.addHeader("If-Modified-Since", DateUtils.formatDate(new Date(this.requestConfig.ifModifiedSince), "EEE, d MMM yyyy HH:mm:ss 'GMT'"));
        }
    }

    protected void applyKeepAlive(final String s, final String s2, final HttpRequest httpRequest) {
        if (this.taskHandler == null) {
            return;
        }
        this.taskHandler.handleKeepAliveStrategy(s, s2, httpRequest);
    }

    /**
     * The status handler is called even for a cancelled job, with state forced to 4, but report
     * data is only collected for jobs that were not cancelled.
     */
    protected void handleReport(final JobContext jobContext, final DownloadJob downloadJob, final DownloadError downloadError) {
        if (this.statusReportHandler != null) {
            if (jobContext.isCancelled()) {
                downloadJob.getStatus().state = 4;
            }
            this.statusReportHandler.handleReport(downloadJob, downloadError);
        }
        if (jobContext.isCancelled()) {
            return;
        }
        if (this.reportHandler != null) {
            final ReportHandler.ReportData obtainReportObj = this.reportHandler.obtainReportObj(downloadJob, downloadError);
            this.reports.add(obtainReportObj);
        }
    }

    private void uploadReports(final JobContext jobContext) {
        if (this.reportHandler == null) {
            return;
        }
        for (final ReportHandler.ReportData reportData : this.reports) {
            // Reports with errorCode 0 are always uploaded; failed ones only while uploads are
            // enabled and the job was not cancelled.
            if ((!this.uploadEnabled || jobContext.isCancelled()) && reportData.errorCode != 0) {
                continue;
            }
            if (this.reportHandler == null) {
                continue;
            }
            this.reportHandler.uploadReport(reportData);
        }
    }

    /**
     * Writes the response body to the job's file; a 206 response appends to the resume temp file.
     */
    protected boolean saveResponse(final HttpResponse httpResponse, final DownloadJob downloadJob, final JobContext jobContext, final int n) throws Exception {
        // A false result from header parsing ends the save; parseResponseHeaders may already have
        // set an error code on the job.
        final boolean parseResponseHeaders = this.parseResponseHeaders(httpResponse, downloadJob, jobContext);
        if (!parseResponseHeaders) {
            return false;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        boolean continueMode;
        boolean usingCacheFile;
        // A 206 is partial content, so it needs a registered resume temp file; the path is opened
        // in append mode, and without that file the response is refused.
        if (n == 206) {
            if (this.resumeTransfer == null || TextUtils.isEmpty(this.resumeTransfer.getResumeTmpFile(this.mUrl))) {
                this.logInfo("Downloader", "download response 206 but tmp file not exist.");
                return false;
            }
            downloadJob.setPath(this.resumeTransfer.getResumeTmpFile(this.mUrl));
            continueMode = true;
            usingCacheFile = false;
        } else {
            // A full 200 while a temp file is registered tells resumeTransfer the result through
            // onDownloadResult before a fresh file is chosen.
            if (this.resumeTransfer != null && !TextUtils.isEmpty(this.resumeTransfer.getResumeTmpFile(this.mUrl)) && n == 200) {
                this.resumeTransfer.onDownloadResult(this.mUrl, true);
            }
            // The same taskKey always maps to the same name, so a later download of that key
            // reuses the same cache and entry paths.
            final String generateTmpFileName = this.generateTmpFileName();
            final String cachePath = this.getCachePath(generateTmpFileName);
            final String entryPath = this.getEntryPath(generateTmpFileName, false);
            this.logInfo("Downloader", "download url = " + this.mUrl + ",path = " + cachePath);
            // canStoreFile deletes any existing file at the path it checks, so a checked path
            // always starts empty.
            if (this.canStoreFile(cachePath, this.contentLength) && DownloadTask.preferCacheFile) {
                downloadJob.setPath(cachePath);
                usingCacheFile = true;
            } else {
                // The entry path is a fallback only when it differs from the cache path and has
                // room; otherwise error code 2 ends the save.
                if (TextUtils.equals(cachePath, entryPath) || !this.canStoreFile(entryPath, this.contentLength)) {
                    downloadJob.getStatus().setErrorCode(2);
                    return false;
                }
                downloadJob.setPath(entryPath);
                usingCacheFile = false;
            }
            continueMode = false;
        }
        // Acquired before the try, and released in the innermost finally whether the copy
        // succeeds, fails or is cancelled.
        final BufferPool.Buffer acquire = DownloadTask.bufferPool.acquire();
        final long totalLength = this.contentLength;
        long flowStartTime = System.currentTimeMillis();
        long totalBytes = 0L;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            final File file = new File(downloadJob.getPath());
            // With false the existing file is kept, so a 206 can append to its partial data; only
            // missing parent directories are created.
            TaskUtils.ensureFile(file, false);
            if (jobContext.isCancelled()) {
                return false;
            }
            inputStream = httpResponse.getEntity().getContent();
            try {
                outputStream = new FileOutputStream(file, continueMode);
            } catch (FileNotFoundException ex) {
                if (usingCacheFile) {
                    DownloadTask.preferCacheFile = false;
                }
                downloadJob.getStatus().setErrorCode(13);
                return false;
            }
            // Read after opening: in append mode this is the size already on disk, while a
            // non-append stream truncates the file to 0.
            final long existingLength = file.length();
            int bufferSize = 0;
            int read;
            // Each read fills the rest of the buffer, so data is written and passed to
            // handleDownloadData in 8192-byte blocks. For example, with 1,000 bytes already on
            // disk, a contentLength of 4,000 and 2,500 bytes read, progress reports a total of
            // 5,000, current 3,500 and 2,500 new bytes.
            while ((read = inputStream.read(acquire.data, bufferSize, 8192 - bufferSize)) > 0) {
                bufferSize += read;
                if (bufferSize == 8192) {
                    outputStream.write(acquire.data, 0, bufferSize);
                    this.handleDownloadData(this.taskKey, acquire.data, bufferSize);
                    bufferSize = 0;
                }
                totalBytes += read;
                downloadJob.getResponseInfo().bytesDownloaded = totalBytes;
                if (totalLength > 0L) {
                    this.notifyProgress(this.taskKey, totalLength + existingLength, totalBytes + existingLength, totalBytes);
                }
            }
            // Flushes the partial last block, which would otherwise be lost; here the handler sees
            // the data before it is written.
            if (read <= 0 && bufferSize > 0) {
                this.handleDownloadData(this.taskKey, acquire.data, bufferSize);
                outputStream.write(acquire.data, 0, bufferSize);
            }
            this.elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            // When the length is unknown, a single final callback reports total and current as the
            // same byte count.
            if (totalLength <= 0L) {
                final long reportedLength = totalBytes + existingLength;
                this.notifyProgress(this.taskKey, reportedLength, reportedLength, totalBytes);
            }
            downloadJob.getResponseInfo().bytesDownloaded = totalBytes;
            return true;
        } finally {
            // Nested finally blocks ensure the output stream is closed, the buffer released and
            // the flow reported even if closing the input throws.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } finally {
                    DownloadTask.bufferPool.release(acquire);
                    if (this.flowStatistics != null) {
                        this.flowStatistics.onDownloadFlow(NetworkManager.getNetworkType(), totalBytes, System.currentTimeMillis() - flowStartTime);
                    }
                }
            }
        }
    }

    protected boolean parseResponseHeaders(final HttpResponse httpResponse, final DownloadJob downloadJob, final JobContext jobContext) {
        final HttpEntity entity = httpResponse.getEntity();
        // A negative value from the entity means the length is unknown; it is copied to both the
        // expected and the total length.
        this.contentLength = entity.getContentLength();
        downloadJob.getResponseInfo().expectedLength = this.contentLength;
        downloadJob.getResponseInfo().totalLength = this.contentLength;
        final Header contentType = entity.getContentType();
        if (contentType != null) {
            downloadJob.getResponseInfo().type = contentType.getValue();
        }
        final Header contentEncoding = entity.getContentEncoding();
        if (contentEncoding != null) {
            downloadJob.getResponseInfo().contentEncoding = contentEncoding.getValue();
        }
        final Header[] allHeaders = httpResponse.getAllHeaders();
        if (allHeaders != null) {
            for (int length = allHeaders.length, i = 0; i < length; ++i) {
                // Header names are matched case-insensitively, as HTTP requires.
                if ("Client-Ip".equalsIgnoreCase(allHeaders[i].getName())) {
                    downloadJob.getResponseInfo().clientIp = allHeaders[i].getValue();
                } else if ("Last-Modified".equalsIgnoreCase(allHeaders[i].getName())) {
                    try {
                        final Date date = DateUtils.parseDate(allHeaders[i].getValue());
                        downloadJob.getResponseInfo().lastModified = date.getTime();
                        // A Last-Modified that is not later than the requested If-Modified-Since
                        // rejects the response without setting an error code; a date that fails to
                        // parse is only printed.
                        if (this.requestConfig.ifModifiedSince <= 0L || date.getTime() > this.requestConfig.ifModifiedSince) {
                            continue;
                        }
                        return false;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    if ("X-DBPROXY-ERR".equalsIgnoreCase(allHeaders[i].getName())) {
                        try {
                            // A non-numeric value is logged and freeFlowCode is left unchanged.
                            downloadJob.getResponseInfo().freeFlowCode = Integer.parseInt(allHeaders[i].getValue());
                        } catch (Exception ex2) {
                            LogUtils.error("DownloadTask", "FreeFlow parse error cdncode", ex2);
                        }
                    }
                }
            }
        }
        final Header firstHeader = httpResponse.getFirstHeader("Size");
        if (firstHeader != null) {
            try {
                // A value that fails to parse keeps the previous expectedSize and leaves fileSize
                // unset; a missing header resets both to -1.
                this.expectedSize = Integer.parseInt(firstHeader.getValue());
                downloadJob.getResponseInfo().fileSize = this.expectedSize;
            } catch (Throwable t) {
            }
        } else {
            downloadJob.getResponseInfo().fileSize = (this.expectedSize = -1L);
        }
        // Cancellation is checked between parsing stages so that a cancelled job stops before
        // content-type and resume validation.
        if (jobContext.isCancelled()) {
            return false;
        }
        final HeaderIterator headerIterator = httpResponse.headerIterator("Cache-Control");
        if (headerIterator != null) {
            while (headerIterator.hasNext()) {
                final Header nextHeader = headerIterator.nextHeader();
                // Only a header whose whole value is "no-cache" counts; a combined value such as
                // "no-cache, no-store" is not matched.
                if (nextHeader != null && "no-cache".equalsIgnoreCase(nextHeader.getValue())) {
                    downloadJob.getResponseInfo().noCache = true;
                    break;
                }
            }
        }
        if (jobContext.isCancelled()) {
            return false;
        }
        // A content type the handler rejects fails the job with error code 5.
        if (!this.handleContentType(downloadJob, httpResponse)) {
            downloadJob.getStatus().setErrorCode(5);
            return false;
        }
        // When resume validation fails, resumeTransfer is told through onDownloadResult and the
        // response is refused without an error code.
        if (this.resumeTransfer != null && !this.resumeTransfer.handleResponse(this.mUrl, this.domain, httpResponse)) {
            this.logInfo("Downloader", "resume break point download response not valid.");
            this.resumeTransfer.onDownloadResult(this.mUrl, true);
            return false;
        }
        return true;
    }

    protected void handleDownloadData(final String s, final byte[] array, final int n) {
        if (this.taskHandler == null) {
            return;
        }
        this.taskHandler.handleDownloadData(s, array, n);
    }

    private String generateTmpFileName() {
        // String.hashCode can be negative, so the name may start with "-"; different keys with
        // equal hashes share a file name.
        return String.valueOf(this.getTaskKey().hashCode());
    }

    private String getCachePath(final String s) {
        return this.fileCacheService.getCacheFilePath(s);
    }

    private String getEntryPath(final String s, final boolean b) {
        return this.fileCacheService.getEntryFilePath(s, b);
    }

    protected void notifyProgress(final String s, final long n, final long n2, final long n3) {
        if (this.taskHandler == null) {
            return;
        }
        this.taskHandler.handleDownloadProgress(s, n, n2, n3);
    }

    private boolean handleContentType(final DownloadJob downloadJob, final HttpResponse httpResponse) {
        if (this.taskHandler == null) {
            return true;
        }
        return this.taskHandler.handleContentType(downloadJob, httpResponse);
    }

    protected boolean canStoreFile(final String pathname, final long n) {
        // A null or empty path, as from a cache service without such a path, means the file cannot
        // be stored.
        if (TextUtils.isEmpty(pathname)) {
            return false;
        }
        try {
            final File file = new File(pathname);
            // With true, ensureFile deletes any existing file, so passing this check discards
            // earlier content at that path.
            if (!TaskUtils.ensureFile(file, true)) {
                return false;
            }
            this.fileCacheService.touchFile(file.getName());
            // A length of 0 or less is unknown, so the free-space check is skipped and the path is
            // accepted.
            if (n <= 0L) {
                return true;
            }
            File file2;
            // The file was just deleted, so the loop walks up to the nearest existing ancestor for
            // StatFs to measure.
            for (file2 = file; !file2.exists(); file2 = file2.getParentFile()) {
            }
            final StatFs statFs = new StatFs(file2.getAbsolutePath());
            // The cast makes the product long, so large volumes do not overflow int; for example,
            // 1,000 blocks of 4,096 bytes give 4,096,000, which is enough for 4,000,000 but not
            // for exactly 4,096,000.
            return statFs.getAvailableBlocks() * (long) statFs.getBlockSize() > n;
        } catch (IOException ex) {
            return false;
        }
    }

    @Override
    public void onNetworkChanged(final String s, final String s2) {
        // Any network change during the download holds back failed reports for this run.
        this.uploadEnabled = false;
    }

    public void logError(final String s, final String s2, final Throwable t) {
        // The task id prefix lets log lines from concurrent tasks be told apart.
        LogUtils.error(s, "[did=" + this.taskId + "]" + s2, t);
    }

    public void logInfo(final String s, final String s2) {
        LogUtils.info(s, "[did=" + this.taskId + "]" + s2);
    }

    /**
     * Override point; executeTask copies the result onto the job after a download.
     */
    public String getExtraInfo() {
        return null;
    }

    public String getDebugInfo() {
        return null;
    }

    /**
     * Callbacks a task uses to customise URLs, requests, content checks, progress and cache
     * lookup; each wrapper in DownloadTask skips the call when no handler is set.
     */
    public interface DownloadTaskHandler {

        void handlePrepareRequest(final String p0, final String p1, final HttpRequest p2);

        void handleKeepAliveStrategy(final String p0, final String p1, final HttpRequest p2);

        String prepareRequestUrl(final String p0);

        void handleDownloadProgress(final String p0, final long p1, final long p2, final long p3);

        void handleDownloadData(final String p0, final byte[] p1, final int p2);

        void handleTaskAbort(final String p0);

        boolean handleContentType(final DownloadJob p0, final HttpResponse p1);

        String findCacheEntryPath(final String p0);

        String generateStorageFileName(final String p0);

        int getTaskConcurrentCount();

        HttpHost getCustomProxy();
    }

    static final class TaskUtils {
        private static final Random random;

        static {
            random = new Random();
        }

        /**
         * Combines the argument hashes with the 17/31 scheme, with null adding nothing, then adds
         * a random int, so equal arguments give different results; for example, one argument
         * hashing to 5 gives 17*31+5 = 532, then 532*31 plus the random value.
         */
        public static int hashArgs(final Object... array) {
            int n = 17;
            if (array != null) {
                for (int length = array.length, i = 0; i < length; ++i) {
                    final int n2 = n * 31;
                    int n3;
                    if (array[i] != null) {
                        n3 = n2 + array[i].hashCode();
                    } else {
                        n3 = n2;
                    }
                    n = n3;
                }
            }
            return n * 31 + TaskUtils.random.nextInt();
        }

        /**
         * Class-wide synchronized so that concurrent tasks do not race while deleting and creating
         * the same directories; the file itself is never created, only its parent directory.
         */
        public static synchronized boolean ensureFile(final File file, final boolean b) throws IOException {
            if (file == null) {
                return false;
            }
            final boolean exists;
            try {
                final File parentFile = file.getParentFile();
                // A regular file sitting where the parent directory should be is deleted so that
                // mkdirs can succeed.
                if (parentFile.exists() && parentFile.isFile()) {
                    FileUtils.delete(parentFile);
                }
                if (!parentFile.exists() && !parentFile.mkdirs()) {
                    return false;
                }
                if (b && file.exists()) {
                    FileUtils.delete(file);
                }
                exists = file.exists();
            } catch (Throwable t) {
                LogUtils.error("Downloader", "failed to ensureFile", t);
                return false;
            }
            if (exists) {
                return true;
            }
            return true;
        }

        public static String getRequestCookies(final HttpContext httpContext, final boolean b) {
            // Both cookie helpers return null for every input.
            return null;
        }

        public static String getResponseCookies(final HttpContext httpContext, final boolean b) {
            return null;
        }
    }

    /**
     * Inner, non-static exception with no members of its own, so it can only be created through a
     * DownloadTask instance.
     */
    public final class DownloadException extends Exception {
    }
}

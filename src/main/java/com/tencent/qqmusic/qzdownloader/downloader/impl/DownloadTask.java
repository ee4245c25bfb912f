/*
 * Base class for one HTTP download job run by a priority executor. execute first handles early
 * cancellation and a cache lookup. It then registers a cancel hook and an error observer, runs the
 * subclass's prepare and onExecute, dispatches queued result entries, and reports strategy and
 * traffic outcomes. Subclasses call transferResponse, which checks headers through
 * handleResponseHeaders, picks a target file and streams the body to disk through a pooled buffer
 * while feeding the CacheListener. Static state (buffer pool, resumeEnabled, active counter, id
 * generator) is shared by every task, and setComponents and setOptions must run before execute.
 */
package com.tencent.qqmusic.qzdownloader.downloader.impl;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.http.HttpRequest;
import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor;
import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor.CancelToken;
import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor.Priority;
import com.tencent.qqmusic.qzdownloader.DownloadManager;
import com.tencent.qqmusic.qzdownloader.util.Assertions;
import com.tencent.qqmusic.qzdownloader.util.BufferPool;
import com.tencent.qqmusic.qzdownloader.util.FileHelper;
import com.tencent.qqmusic.qzdownloader.util.NetworkUtils;
import com.tencent.qqmusic.qzdownloader.downloader.BaseDownloader.ProgressListener;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadError;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadOptions;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadResult;
import com.tencent.qqmusic.qzdownloader.downloader.handler.TaskHandler;
import com.tencent.qqmusic.qzdownloader.downloader.common.DownloadUtils;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.CacheStrategy;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.ChunkStrategy;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.DownloadGlobalStrategy;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.ResumeStrategy;
import com.tencent.qqmusic.qzdownloader.module.log.Logger;
import com.tencent.qqmusic.qzdownloader.module.cache.resolver.PathResolver;
import com.tencent.qqmusic.qzdownloader.module.report.DownloadReporter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The executor reaches execute through call(). As an ErrorObserver the task is registered only
 * while execute's try block runs.
 */
public abstract class DownloadTask implements PriorityTaskExecutor.Job, DownloadManager.ErrorObserver {
    /**
     * Shared by every task. transferResponse reads into buffer.data with a fixed length of 8 *
     * 1024, so each pooled buffer must hold at least that many bytes.
     */
    protected static final BufferPool bufferPool = new BufferPool(4, 8 * 1024);
    /**
     * Static, so once one task cannot open its primary output file, every later task in the
     * process writes to the fallback path instead.
     */
    protected static boolean resumeEnabled = true;
    private static final Object lock = new Object();
    private static volatile long loadTime = System.currentTimeMillis();
    /**
     * Incremented only by onTaskStarted, which callers invoke, and decremented by execute on each
     * of its exit paths.
     */
    private static final AtomicInteger activeCount = new AtomicInteger(0);
    /**
     * Source of taskId, the "[did=...]" prefix on this task's log lines. The first task gets 1.
     */
    private static AtomicLong idGenerator = new AtomicLong(0L);
    protected final String mUrl;
    protected final Context mContext;
    /**
     * Never empty: the constructor falls back to the URL when no key is given.
     */
    protected final String fileKey;
    protected String cacheKey;
    private Priority priority;
    private String domain;
    /**
     * Kept at 1 or more by setMaxRetryCount; it counts how many times shouldRetry may return true.
     */
    protected int maxRetryCount = 1;
    protected int retryAttempts = 0;
    protected CacheListener cacheListener;
    protected ResumeStrategy resumeStrategy;
    protected ProgressListener statsListener;
    protected ChunkStrategy primaryStrategy;
    protected ChunkStrategy secondaryStrategy;
    protected CacheStrategy cacheStrategy;
    protected DownloadOptions options;
    protected Map<String, String> headers;

    /**
     * Optional hooks into the cache layer. Each use in this class checks cacheListener for null
     * and falls back to a default.
     */
    public interface CacheListener {
        void prepareRequest(String url, String fileKey, HttpRequest req);

        int getRetryLimit();

        String getMappedUrl(String url);

        boolean validate(DownloadResult result, HttpURLConnection conn);

        void writeChunk(String fileKey, byte[] buffer, int length);

        void onProgress(String fileKey, long offset, long total, long readSoFar);

        String getCachedPath(String url);

        Proxy getProxy();
    }

    public final class DownloadException extends Exception {
    }

    /**
     * Comes from the Content-Length header through getContentLength, which yields -1 when the
     * length is unknown; prepareFile and the progress reports treat values of 0 or less as
     * unknown.
     */
    protected long contentLength;
    private TaskHandler resultHandler;
    private TaskHandler errorHandler;
    private PathResolver pathResolver;
    /**
     * Volatile so that abort(), run from another thread, sees the connection most recently stored
     * here.
     */
    protected volatile HttpURLConnection connection;
    private long taskId;
    /**
     * Parsed from the "Size" response header; -1 when the header is absent.
     */
    protected long declaredSize = -1L;
    protected long resumeOffset = 0;

    @Override
    public Object call(CancelToken cancelToken) {
        return execute(cancelToken);
    }

    /**
     * Rejects URLs that DownloadUtils does not accept as network URLs, then derives the domain
     * from the URL's host.
     */
    public DownloadTask(Context context, String url, String fileKey, boolean isLow) {
        Assertions.assertTrue(DownloadUtils.isValidNetworkUrl(url));
        this.mContext = context;
        this.mUrl = url;
        this.domain = DownloadUtils.getHost(url);
        this.fileKey = TextUtils.isEmpty(fileKey) ? url : fileKey;
        setPriority(isLow ? Priority.LOW : Priority.NORMAL);
        this.taskId = idGenerator.incrementAndGet();
    }

    /**
     * Any component may be null except the PathResolver, which the path and file-preparation
     * helpers dereference without a check.
     */
    public void setComponents(CacheListener observer, ChunkStrategy primary, ChunkStrategy secondary, CacheStrategy strategy, ResumeStrategy resume, TaskHandler result, TaskHandler err, ProgressListener listener, PathResolver resolver) {
        this.cacheListener = observer;
        this.resumeStrategy = resume;
        this.resultHandler = result;
        this.errorHandler = err;
        this.pathResolver = resolver;
        this.statsListener = listener;
        this.primaryStrategy = primary;
        this.secondaryStrategy = secondary;
        this.cacheStrategy = strategy;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setOptions(DownloadOptions options) {
        this.options = options;
    }

    /**
     * execute never calls this itself, so the counter stays balanced only if the caller calls it
     * once per execute.
     */
    public void onTaskStarted() {
        activeCount.incrementAndGet();
    }

    public void onTaskFinished() {
        activeCount.decrementAndGet();
    }

    public static int getActiveCount() {
        return activeCount.get();
    }

    public void setMaxRetryCount(int count) {
        // Values below 1 are clamped, so 0 or -3 both give 1.
        this.maxRetryCount = count < 1 ? 1 : count;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    protected boolean shouldRetry() {
        // Post-increment means each call uses up an attempt, even when it returns false. With
        // maxRetryCount 1, the first call tests 1 > 0 (true, attempts becomes 1) and the second
        // tests 1 > 1 (false).
        return maxRetryCount > (retryAttempts++);
    }

    protected int getRetryAttempts() {
        return retryAttempts;
    }

    protected int getMaxRetryCount() {
        return maxRetryCount;
    }

    protected long getContentLength() {
        return contentLength;
    }

    /**
     * notifyResult adds to this list and notifyResultEntries reads it. It is never cleared here,
     * so each dispatch covers every entry added so far.
     */
    private List<TaskHandler.Options> resultEntries = new ArrayList<>();

    /**
     * Clears canContinue and disconnects the live connection so a running transfer stops;
     * exceptions from disconnect are only logged.
     */
    public void abort() {
        logInfo("DownloadTask", "downloader abort:" + this.mUrl);
        canContinue = false;
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                logError("DownloadTask", "[abort]", e);
            }
        }
    }

    /**
     * Cleared by abort, onError or a failed network check in execute. Once false,
     * notifyResultEntries dispatches only entries whose retCode is 0.
     */
    private volatile boolean canContinue = true;

    public PriorityTaskExecutor.Priority getPriority() {
        return priority;
    }

    private void setPriority(PriorityTaskExecutor.Priority priority) {
        this.priority = priority;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public String getFileKey() {
        return this.fileKey;
    }

    /**
     * Runs on the executor thread and returns a result in every case: cancelled, cache hit, a
     * finished onExecute, or a caught Throwable.
     */
    public final DownloadResult execute(CancelToken cancelToken) {
        DownloadResult result = new DownloadResult(mUrl);
        result.retryMaxCount = maxRetryCount;
        // Cancelled before any work: the error handler sees state 4, but notifyResult queues no
        // entry for a cancelled token, so nothing is dispatched.
        if (cancelToken.isCancelled()) {
            notifyResult(cancelToken, result, null);
            onTaskFinished();
            return result;
        }

        /*
         *  Firstly,we judge if the result in cache.
         */
        String cachedPath = cacheListener == null ? null : cacheListener.getCachedPath(mUrl);
        // A cache hit returns success at once, without registering the cancel listener or the
        // error observer and without calling any handler.
        if (!TextUtils.isEmpty(cachedPath)) {
            logInfo("DownloadTask", "find cache entry:" + cachedPath + " url:" + mUrl);
            result.setPath(cachedPath);
            result.getStatus().setSucceed();
            onTaskFinished();
            return result;
        }

        // Routes executor cancellation to cancel(), which does nothing here and exists for
        // subclasses to override.
        cancelToken.addCancelListener(new PriorityTaskExecutor.CancelListener() {
            @Override
            public void onCancel() {
                cancel();
            }
        });
        try {
            prepare();
            // Registered after prepare and removed in finally, so errors reported to
            // DownloadManager clear canContinue only while the download itself runs.
            DownloadManager.addErrorObserver(DownloadTask.this);
            onExecute(cancelToken, result);
            // Checked after onExecute, so a lost network turns even a successful transfer into
            // failure code 6, and the report below then takes the failure branch.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                canContinue = false;
                result.getStatus().setFailed(6);
            }
            notifyResultEntries(cancelToken);

            // On success the strategy in currentStrategy is reported. On failure a report goes out
            // only when globalStrategyRef carries strategy info.
            if (result.getStatus().isSucceed()) {
                DownloadGlobalStrategy.getInstance(mContext).report(mContext, mUrl, domain, currentStrategy, result.getStatus().isSucceed());
            } else if (globalStrategyRef != null && globalStrategyRef.getStrategyInfo() != null) {
                DownloadGlobalStrategy.getInstance(mContext).report(mContext, mUrl, domain, globalStrategyRef.getStrategyInfo(), result.getStatus().isSucceed());
            }
            if (result.getStatus().isSucceed()) {
                DownloadReporter.getInstance().record(result.getContent().size, result.getProcess().startTime, result.getProcess().endTime);
            }
        } catch (Throwable t) {
            logError("DownloadTask", "exception when execute DownloadTask. ", t);
            result.getStatus().setFailed(t);
            notifyResult(cancelToken, result, result.getReport());
            notifyResultEntries(cancelToken);
        } finally {
            DownloadManager.removeErrorObserver(DownloadTask.this);
            onTaskFinished();
        }
        // Only the paths that reach this line attach the extra message; the early cancel and
        // cache-hit returns skip it.
        result.setExtraMessage(getExtraMessage());
        return result;
    }


    /**
     * Subclass hook that performs the request inside execute's try block; whatever it throws
     * becomes a failed result.
     */
    public abstract void onExecute(CancelToken cancelToken, DownloadResult result);

    protected abstract void prepare();

    public void cancel() {
    }

    /**
     * Defaults to 1 when there is no cache listener.
     */
    protected int getRetryLimit() {
        return cacheListener == null ? 1 : cacheListener.getRetryLimit();
    }

    /**
     * Returns the listener's mapping of the URL, or the URL unchanged when there is no listener or
     * the mapping is empty.
     */
    protected String redirectUrl(String originUrl) {
        if (cacheListener == null) {
            return originUrl;
        }
        String resurl = cacheListener.getMappedUrl(originUrl);
        return TextUtils.isEmpty(resurl) ? originUrl : resurl;
    }

    /**
     * The error handler sees every call, with the state forced to 4 first when the token is
     * cancelled. Only calls made while not cancelled build a result entry, which is queued for
     * notifyResultEntries.
     */
    protected void notifyResult(CancelToken cancelToken, DownloadResult result, DownloadError errt) {
        if (errorHandler != null) {
            if (cancelToken.isCancelled()) {
                result.getStatus().state = 4;
            }
            errorHandler.handle(result, errt);
        }
        if (cancelToken.isCancelled()) {
            return;
        }
        if (resultHandler != null) {
            TaskHandler.Options o = resultHandler.createResult(result, errt);
            resultEntries.add(o);
        }
    }

    /**
     * When the task was stopped or cancelled, only entries with retCode 0 go out. Otherwise every
     * queued entry is dispatched in order.
     */
    private void notifyResultEntries(CancelToken cancelToken) {
        if (resultHandler == null) return;

        for (TaskHandler.Options o : resultEntries) {
            if (!canContinue || cancelToken.isCancelled()) {
                if (o.retCode != 0) continue;
            }
            if (resultHandler != null) {
                resultHandler.dispatch(o);
            }
        }
    }

    protected DownloadGlobalStrategy.StrategyInfo currentStrategy = null;
    /**
     * Set by transferResponse when the body stream ends: the time from its start to end of stream.
     */
    protected long downloadDuration = 0L;


    /**
     * Returns false when the headers are rejected, a 206 has no resume temp file, no target file
     * can be prepared, the token is cancelled or the output cannot be opened; it returns true when
     * the body reaches end of stream. Read and write exceptions propagate after the finally block
     * cleans up.
     */
    protected boolean transferResponse(HttpURLConnection conn, DownloadResult result, CancelToken cancelToken, int statusCode) throws Exception {
        if (!handleResponseHeaders(conn, result, cancelToken)) {
            return false;
        }
        long started = System.currentTimeMillis();
        boolean append = false;
        boolean primary = false;
        String path;
        // A 206 carries only the missing range, so it is appended to the resume temp file that
        // already holds the earlier bytes.
        if (statusCode == HttpURLConnection.HTTP_PARTIAL) {
            if (resumeStrategy == null || TextUtils.isEmpty(resumeStrategy.getTmpPath(this.mUrl))) {
                logInfo("DownloadTask", "download response 206 but tmp file not exist.");
                return false;
            } else {
                result.setPath(resumeStrategy.getTmpPath(this.mUrl));
                append = true;
            }
        } else {
            // A full 200 body while a resume temp file exists makes that partial data useless, so
            // the resume record for this URL is reset.
            if (resumeStrategy != null && !TextUtils.isEmpty(resumeStrategy.getTmpPath(this.mUrl)) && statusCode == HttpURLConnection.HTTP_OK) {
                resumeStrategy.reset(mUrl, true);
            }
            String tmpName = generateTempName();
            path = getDownloadPath(tmpName);
            String tmpPath = getTempPath(tmpName, false);
            logInfo("DownloadTask", "download url = " + this.mUrl + ",path = " + path);
            // The primary path is used only while resumeEnabled holds. The fallback path is tried
            // only when it differs from the primary one, and if neither can be prepared the result
            // fails with code 2.
            if (prepareFile(path, this.contentLength) && resumeEnabled) {
                result.setPath(path);
                primary = true;
            } else if (!TextUtils.equals(path, tmpPath) && prepareFile(tmpPath, this.contentLength)) {
                result.setPath(tmpPath);
            } else {
                result.getStatus().setFailed(2);
                return false;
            }
        }
        // Released in the finally block on every exit, including the early returns inside the try.
        final BufferPool.Buffer2 buffer = bufferPool.acquire();
        final int bufferSize = 8 * 1024;
        InputStream is = null;
        OutputStream os = null;
        long fileSize = 0;
        long readSize = 0L;
        long chunkStart = System.currentTimeMillis();
        long totalSize = this.contentLength;
        try {
            File oFile = new File(result.getPath());
            // deleteIfExists is false here so a resume file keeps its bytes for appending.
            FileUtils.ensureFile(oFile, false);
            if (cancelToken.isCancelled()) {
                return false;
            }
            is = conn.getInputStream();
            try {
                os = new FileOutputStream(oFile, append);
            } catch (FileNotFoundException e) {
                // A primary path that cannot be opened disables the primary path for all later
                // tasks through the static flag, and this task fails with code 13.
                if (primary) resumeEnabled = false;
                result.getStatus().setFailed(13);
                return false;
            }
            // Read after the stream is opened. A non-append open has already truncated the file to
            // 0, while an append keeps the length already downloaded.
            fileSize = oFile.length();
            int count = 0;
            boolean finished = false;
            while (!finished) {
                // Reads fill the buffer from offset count, capped at the free space. After 5000
                // bytes the next read asks for at most 3192, so count reaches 8192 and the buffer
                // is flushed.
                int n = is.read(buffer.data, count, bufferSize - count);
                if (n < 0) {
                    finished = true;
                }
                int readCount = Math.max(n, 0);
                if (readCount > 0) {
                    count = count + readCount;
                }
                // flush when the buffer is full or the stream has ended
                if (count == bufferSize || (finished && count > 0)) {
                    // The listener gets each chunk before it is written to disk.
                    onDataReceived(fileKey, buffer.data, count);
                    os.write(buffer.data, 0, count);
                    count = 0;
                }
                // End of stream (n = -1) adds nothing, because readCount is clamped to 0.
                readSize = readSize + readCount;
                result.getContent().size = readSize;
                if (totalSize > 0 && n > 0) {
                    // Both totals include bytes already on disk. With 1000 resumed bytes and
                    // contentLength 4000, after 2000 new bytes this reports 5000, 3000 and 2000.
                    reportProgress(fileKey, totalSize + fileSize, readSize + fileSize, readSize);
                }
                // Reset on each pass, so the time measured in finally covers only the time since
                // the last loop pass.
                chunkStart = System.currentTimeMillis();
                if (finished) {
                    downloadDuration = System.currentTimeMillis() - started;
                    result.getContent().size = readSize;
                }
            }
        } finally {
            com.tencent.qqmusic.module.common.file.FileUtils.closeQuietly(is);
            com.tencent.qqmusic.module.common.file.FileUtils.closeQuietly(os);
            bufferPool.release(buffer);
            long chunkEnd = System.currentTimeMillis();
            long took = chunkEnd - chunkStart;
            // Runs even when the transfer fails or throws, reporting the bytes read so far.
            if (statsListener != null)
                statsListener.onProgress(DownloadManager.getStatsTag(), readSize, took);
        }
        return true;
    }

    /**
     * Copies response metadata into the result. It returns false for content not modified since
     * options.ifModifiedSince, for cancellation, for a failed listener validation (code 5) or for
     * a rejected resume response; options must be set whenever the response carries Last-Modified.
     */
    protected boolean handleResponseHeaders(HttpURLConnection conn, DownloadResult result, CancelToken cancelToken) {
        contentLength = conn.getContentLength();
        result.getContent().length = contentLength;
        result.getContent().realTotalSize = contentLength;
        result.getContent().type = conn.getContentType();
        result.getContent().encoding = conn.getContentEncoding();
        String cip = conn.getHeaderField("Client-Ip");
        if (!TextUtils.isEmpty(cip)) {
            result.getContent().clientip = cip;
        }
        long modifyDate = conn.getLastModified();
        if (modifyDate > 0) {
            result.getContent().lastModified = modifyDate;
            // With ifModifiedSince 1000 and Last-Modified 900 this returns false without setting
            // any failure status.
            if (options.ifModifiedSince > 0 && modifyDate <= options.ifModifiedSince) {
                return false;
            }
        }

        String value = conn.getHeaderField("X-DBPROXY-ERR");
        if (!TextUtils.isEmpty(value)) {
            try {
                // A non-numeric value is only logged and leaves fdnErrorCode unchanged.
                result.getContent().fdnErrorCode = Integer.parseInt(value);
            } catch (Exception e) {
                Logger.e("DownloadTask", "FreeFlow parse error cdncode", e);
            }
        }

        String str = conn.getHeaderField("Size");
        if (!TextUtils.isEmpty(str)) {
            try {
                // A malformed value is logged and leaves both declaredSize and realsize at their
                // earlier values; an absent header sets both to -1.
                declaredSize = Long.parseLong(str);
                result.getContent().realsize = declaredSize;
            } catch (Throwable th) {
                Logger.e("DownloadTask", "size parse error", th);
            }
        } else {
            declaredSize = -1L;
            result.getContent().realsize = declaredSize;
        }

        if (cancelToken.isCancelled()) return false;
        List<String> ctl = conn.getHeaderFields().get("Cache-Control");
        if (ctl != null) {
            for (String ctlv : ctl) {
                if (ctlv == null) continue;
                // Only a value equal to "no-cache", ignoring case, matches; a combined value such
                // as "no-cache, no-store" does not.
                if ("no-cache".equalsIgnoreCase(ctlv)) {
                    result.getContent().noCache = true;
                    break;
                }
            }
        }
        if (cancelToken.isCancelled()) return false;

        if (!validateResponse(result, conn)) {
            result.getStatus().setFailed(5);
            return false;
        }
        if (resumeStrategy != null && !resumeStrategy.isResponseValid(mUrl, domain, conn)) {
            logInfo("DownloadTask", "resume break point download response not valid.");
            // A rejected resume response also resets the resume record, so the next attempt starts
            // from scratch.
            resumeStrategy.reset(mUrl, true);
            return false;
        }
        return true;
    }

    /**
     * The URL-plus-time hash is added to the current time. Two calls for the same URL within one
     * millisecond can therefore yield the same name.
     */
    private String generateTempName() {
        String sb = mUrl + System.currentTimeMillis();
        return String.valueOf(sb.hashCode() + System.currentTimeMillis());
    }

    protected void reportProgress(String fileKey, long total, long hasRead, long downSize) {
        if (cacheListener == null) return;
        cacheListener.onProgress(fileKey, total, hasRead, downSize);
    }

    /**
     * With no cache listener every response is accepted.
     */
    private boolean validateResponse(DownloadResult result, HttpURLConnection conn) {
        if (cacheListener == null) {
            return true;
        }
        return cacheListener.validate(result, conn);
    }

    protected void onDataReceived(String fileKey, byte[] buffer, int length) {
        if (cacheListener == null) return;
        cacheListener.writeChunk(fileKey, buffer, length);
    }

    private String getDownloadPath(String fileKey) {
        return pathResolver.resolvePath(fileKey);
    }

    private String getTempPath(String fileKey, boolean isTemp) {
        return pathResolver.resolveFallbackPath(fileKey, isTemp);
    }

    /**
     * Deletes any existing file at the path, tells the resolver its name, then requires free space
     * strictly greater than size. 100 free blocks of 4096 bytes (409600) pass for 400000 but not
     * for 409600; a size of 0 or less skips the check.
     */
    protected boolean prepareFile(String path, long size) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            File file = new File(path);
            if (FileUtils.ensureFile(file, true)) {
                pathResolver.onFilePrepared(file.getName());
                if (size <= 0L) {
                    return true;
                }
                // walk up to the nearest existing directory to query free space
                for (; ; ) {
                    if (file.exists()) {
                        break;
                    }
                    file = file.getParentFile();
                }
                StatFs statFs = new StatFs(file.getAbsolutePath());
                return (((long) statFs.getAvailableBlocks()) * ((long) statFs.getBlockSize())) > size;
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Its strategy info is what execute reports when a download fails.
     */
    protected DownloadGlobalStrategy.StrategyRef globalStrategyRef = null;

    protected DownloadGlobalStrategy.StrategyInfo defaultStrategy = null;

    @Override
    public void onError(String url, String error) {
        canContinue = false;
    }

    public void logError(String tag, String msg, Throwable t) {
        Logger.e(tag, "[did=" + taskId + "]" + msg, t);
    }

    public void logInfo(String tag, String msg) {
        Logger.i(tag, "[did=" + taskId + "]" + msg);
    }

    /**
     * Attached to the result at the end of execute; null here, and subclasses may override it.
     */
    public String getExtraMessage() {
        return null;
    }

    static final class FileUtils {
        private static final Random random = new Random();

        /**
         * Combines the non-null arguments' hash codes with 17 and 31, then mixes in a random int,
         * so equal arguments give different values on each call.
         */
        public static int hash(Object... objects) {
            int result = 17;
            if (null != objects) {
                for (Object obj : objects) {
                    if (null != obj) {
                        result = 31 * result + obj.hashCode();
                    }
                }
            }
            return 31 * result + random.nextInt();
        }

        /**
         * Synchronized on the class, so directory creation and deletion do not interleave across
         * tasks. A plain file where the parent directory should be is deleted first, and a file
         * with no parent throws inside the try and yields false.
         */
        public static synchronized boolean ensureFile(File file, boolean deleteIfExists) throws IOException {
            boolean ensure = false;
            if (null == file) {
                return false;
            }
            try {
                File parentDir = file.getParentFile();
                if (parentDir.exists() && parentDir.isFile()) {
                    FileHelper.delete(parentDir);
                }
                if (!parentDir.exists() && !parentDir.mkdirs()) {
                    return false;
                }
                if (deleteIfExists && file.exists()) {
                    FileHelper.delete(file);
                }
                // Both branches give true: success means only that the parent directory exists,
                // not that the file does.
                if (!file.exists()) {
                    ensure = true;
                } else {
                    ensure = true;
                }
            } catch (Throwable t) {
                // Any failure here is logged and reported as false instead of being thrown.
                Logger.e("DownloadTask", "failed to ensureFile", t);
            }
            return ensure;
        }

        public static String fileMd5(File file) {
            return com.tencent.qqmusic.module.common.file.FileUtils.fileMd5(file);
        }

        public static boolean closeQuietly(Object c) {
            return com.tencent.qqmusic.module.common.file.FileUtils.closeQuietly(c);
        }
    }
}

/*
 * Streams an HTTP response body into a local file named by the cache key, writing at the byte
 * offset given by a Content-Range header when one is present. transferResponse first calls
 * handleResponseHeaders, which fills the result's content fields and the range fields. It then
 * checks the content type and free disk space through prepareFile. It copies the stream in
 * 8192-byte chunks and can verify the finished file against a server MD5. Each logInfo and
 * logError line is also appended, timestamped, to a buffer that getExtraMessage returns.
 */
package com.tencent.qqmusic.qzdownloader.downloader.impl;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor.CancelToken;
import com.tencent.qqmusic.module.common.file.FileUtils;
import com.tencent.qqmusic.qzdownloader.util.BufferPool;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadResult;
import com.tencent.qqmusic.qzdownloader.downloader.BaseDownloader.ProgressListener;
import com.tencent.qqmusic.qzdownloader.downloader.handler.TaskHandler;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.CacheStrategy;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.ChunkStrategy;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.ResumeStrategy;
import com.tencent.qqmusic.qzdownloader.module.log.Logger;
import com.tencent.qqmusic.qzdownloader.module.cache.resolver.PathResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StreamDownloadTask extends FastDownloadTask {

    /**
     * Accumulates every logged line for the task's lifetime; nothing shown clears it, and
     * StringBuffer keeps appends from several threads intact.
     */
    private final StringBuffer logBuffer = new StringBuffer();
    private static final String TAG = "StreamDownloadTask";
    /**
     * Set per response by handleResponseHeaders; rangeStart -1 and rangeTotal 0 mean no usable
     * Content-Range was seen.
     */
    private long rangeStart;
    private long rangeEnd;
    private long rangeTotal;

    public StreamDownloadTask(Context context, String key, String url, boolean lossless) {
        super(context, key, url, lossless);
    }

    @Override
    public void setComponents(DownloadTask.CacheListener listener, ChunkStrategy primaryChunkStrategy, ChunkStrategy secondaryChunkStrategy,
                              CacheStrategy cacheStrategy, ResumeStrategy resumeStrategy, TaskHandler resultHandler,
                              TaskHandler errorHandler, ProgressListener progressListener, PathResolver pathResolver) {
        // The superclass stores all components first; the resume strategy is then dropped, so this
        // task runs with resumeStrategy null.
        super.setComponents(listener, primaryChunkStrategy, secondaryChunkStrategy, cacheStrategy, resumeStrategy, resultHandler, errorHandler, progressListener, pathResolver);
        this.resumeStrategy = null;
    }

    @Override
    protected boolean handleResponseHeaders(HttpURLConnection connection, DownloadResult result, CancelToken token) {
        contentLength = connection.getContentLength();
        result.getContent().length = contentLength;
        result.getContent().type = connection.getContentType();
        result.getContent().encoding = connection.getContentEncoding();
        result.getContent().clientip = connection.getHeaderField("Client-Ip");
        result.getContent().serverCheck = connection.getHeaderField("Server-Check");
        logInfo(TAG, "server check:" + result.getContent().serverCheck);
        result.getContent().serverMD5 = connection.getHeaderField("Server-md5");
        logInfo(TAG, "server md5:" + result.getContent().serverMD5);

        // Reset on every response so range values from an earlier attempt cannot leak in; rangeEnd
        // is only overwritten when a header matches.
        rangeStart = -1;
        rangeTotal = 0;
        // Content-Range carries "start-end/total"
        String contentRange = connection.getHeaderField("Content-Range");
        if (!TextUtils.isEmpty(contentRange)) {
            // For "bytes 100-199/1000" the groups give start 100, end 199 and total 1000; a header
            // without a numeric total does not match and leaves the defaults.
            Pattern p = Pattern.compile("(\\d+)-(\\d+)\\/(\\d+)");
            Matcher m = p.matcher(contentRange);
            if (m.find()) {
                rangeStart = Long.parseLong(m.group(1));
                rangeEnd = Long.parseLong(m.group(2));
                rangeTotal = Long.parseLong(m.group(3));
                logInfo(TAG, "get range start:" + rangeStart + " end:" + rangeEnd + " total:" + rangeTotal);
            }
        }

        String responseSize = connection.getHeaderField("Size");
        if (!TextUtils.isEmpty(responseSize)) {
            // A non-numeric Size is only logged, leaving declaredSize and realsize at whatever
            // they held before.
            try {
                declaredSize = Long.parseLong(responseSize);
                result.getContent().realsize = declaredSize;
            } catch (Throwable e) {
                Logger.e(TAG, "size parse error", e);
            }
        } else {
            declaredSize = -1L;
            result.getContent().realsize = -1L;
        }
        // Header handling itself never fails; false here only means the task was cancelled.
        return !token.isCancelled();
    }

    @Override
    protected boolean transferResponse(HttpURLConnection connection, DownloadResult result,
                                       CancelToken token, int fileIndex) throws Exception {
        if (token.isCancelled()) {
            return false;
        }
        if (!handleResponseHeaders(connection, result, token)) {
            return false;
        }

        long start = System.currentTimeMillis();
        // The cache key doubles as the target file path.
        String filePath = this.cacheKey;
        if (TextUtils.isEmpty(filePath)) {
            logInfo(TAG, "empty savepath");
            return false;
        }
        logInfo(TAG, "save path to " + filePath + ", url: " + result.getUrl() + ", clientIp: " + result.getContent().clientip
                + ", urlIp: " + (currentStrategy != null && currentStrategy.getIPInfo() != null ? currentStrategy.getIPInfo().ip : ""));
        String contentType = result.getContent().type;
        // A missing type or an HTML or WAP page is treated as an error page rather than the
        // expected file.
        if (TextUtils.isEmpty(contentType)
                || contentType.contains("text/html")
                || contentType.contains("text/vnd.wap.wml")
                || contentType.contains("application/vnd.wap.wmlc")) {
            result.getStatus().setFailed(5);
            return false;
        }
        // With an unknown or zero length, prepareFile skips the space check and passes.
        if (!prepareFile(filePath, this.contentLength)) {
            result.getStatus().setFailed(2);
            return false;
        }
        result.setPath(filePath);
        File file = new File(filePath);
        if (!DownloadTask.FileUtils.ensureFile(file, false)) {
            result.getStatus().setFailed(13);
            return false;
        }
        // Acquired only after the early-return checks; every later exit, including the
        // FileNotFoundException return, goes through the finally block that releases it.
        BufferPool.Buffer2 buffer = bufferPool.acquire();
        long writeSize = 0;
        int readCount = 0;
        InputStream in = null;
        RandomAccessFile fileOut = null;
        try {
            in = connection.getInputStream();
            boolean eof = false;
            int size = 0;
            try {
                fileOut = new RandomAccessFile(file, "rw");
            } catch (FileNotFoundException e) {
                result.getStatus().setFailed(13);
                return false;
            }

            long cacheSize = file.length();
            // Without a positive range start the download restarts from byte 0 and any existing
            // file content is ignored as cache.
            if (rangeStart <= 0) {
                rangeStart = 0;
                cacheSize = 0;
            }
            // Prefers the total from Content-Range; without a range cacheSize is 0, so this is
            // just the body length.
            long realSize = rangeTotal != 0 ? rangeTotal : cacheSize + this.contentLength;
            long offset;
            if (rangeStart <= 0) {
                logInfo(TAG, "[handleResponse] use cachesize: " + cacheSize);
                offset = cacheSize;
            } else {
                logInfo(TAG, "[handleResponse] use rangeStart: " + rangeStart);
                offset = rangeStart;
            }
            // Example: range 100-199/1000 with a 50-byte file grows the file to 100 bytes and
            // writes at 100. A 300-byte file instead seeks to 100 and overwrites from there.
            if (cacheSize >= rangeStart) {
                if (cacheSize >= rangeStart) {
                    fileOut.seek(rangeStart);
                    logInfo(TAG, "seek file start to:" + rangeStart);
                }
            } else {
                fileOut.setLength(rangeStart);
                fileOut.seek(rangeStart);
                logInfo(TAG, "reset file length from " + cacheSize + " to:" + rangeStart);
            }
            logInfo(TAG, "start write from:" + rangeStart + " size:" + this.contentLength + " target size:" + this.targetSize);
            result.getContent().realTotalSize = realSize;
            while (!token.isCancelled()) {
                // Fills the pooled buffer from position size, so partial reads accumulate until
                // 8192 bytes are pending.
                int readByteCount = in.read(buffer.data, size, 8192 - size);
                if (readByteCount < 0) {
                    eof = true;
                }
                // A read of -1 at end of stream counts as zero bytes, so it never shrinks the
                // pending count.
                int clampedCount = Math.max(readByteCount, 0);
                if (clampedCount > 0) {
                    size += clampedCount;
                }
                readCount++;
                // flush when the buffer is full or the stream ended with pending bytes
                if (size == 8192 || (eof && size > 0)) {
                    // Listeners see each chunk before it reaches disk. resumeOffset becomes the
                    // absolute file position after the write: with offset 100 and 100 bytes
                    // written it is 200.
                    onDataReceived(this.fileKey, buffer.data, size);
                    fileOut.write(buffer.data, 0, size);
                    writeSize += size;
                    this.resumeOffset = offset + writeSize;
                    // writesize is added to rather than assigned, so it can carry bytes from
                    // earlier transfers on the same result.
                    result.getContent().writesize += size;
                    result.getContent().size = writeSize;
                    reportProgress(this.fileKey, realSize, this.resumeOffset, result.getContent().writesize);
                    size = 0;
                }
                result.getContent().size = writeSize;
                if (!eof) {
                    continue;
                }
                logInfo(TAG, "eof readByteCount:" + clampedCount);
                downloadDuration = System.currentTimeMillis() - start;
                result.getContent().size = writeSize;
                // The hash is checked only when the option is on, the file reached the expected
                // total and the server sent an MD5. A mismatch throws instead of returning false.
                if (this.options.verifyMd5 && realSize == offset + writeSize && !TextUtils.isEmpty(result.getContent().serverMD5)) {
                    String localHash = FileUtils.fileMd5(file);
                    if (!TextUtils.isEmpty(localHash) && !localHash.equals(result.getContent().serverMD5)) {
                        logInfo(TAG, "local file hash mismatch:" + localHash);
                        throw new DownloadTask.DownloadException();
                    }
                }
                return true;
            }
            // Reached only when cancellation stops the loop before end of stream.
            logInfo(TAG, "cancel write file");
            return false;
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(fileOut);
            bufferPool.release(buffer);
            logInfo(TAG, "finish write total:" + this.contentLength + " real write:" + writeSize + " read count:" + readCount);
        }
    }

    @Override
    protected boolean prepareFile(String filePath, long size) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            File file = new File(filePath);
            // A non-positive size means the length is unknown, so there is nothing to check.
            if (size <= 0) {
                return true;
            }
            // check free space on the nearest existing ancestor
            while (!file.exists()) {
                file = file.getParentFile();
            }
            StatFs statFs = new StatFs(file.getAbsolutePath());
            // The widening casts stop blocks times block size from overflowing int. Free space
            // must be strictly greater than the size.
            return ((long) statFs.getAvailableBlocks()) * ((long) statFs.getBlockSize()) > size;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void logError(String tag, String hint, Throwable e) {
        super.logError(tag, hint, e);
        // Keeps the hint and the exception's string form in the per-task log returned by
        // getExtraMessage.
        logBuffer.append(formatNow()).append(":").append(hint).append(",Exception:").append(e).append("\n");
    }

    @Override
    public void logInfo(String tag, String txt) {
        super.logInfo(tag, txt);
        logBuffer.append(formatNow()).append(":").append(txt).append("\n");
    }

    private static String formatNow() {
        Date timeA = new Date();
        String pattern = "yyyy-MM-dd HH:mm:ss.SSS";
        // A fresh formatter per call, because SimpleDateFormat instances are not safe to share
        // across threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(timeA);
    }

    @Override
    public String getExtraMessage() {
        // Returns every line logged so far by this task, in order.
        return logBuffer.toString();
    }
}

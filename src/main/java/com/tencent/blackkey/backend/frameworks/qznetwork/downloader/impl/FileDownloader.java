/*
 * Downloads one HTTP response body into a local file, resuming at the byte offset named by a
 * Content-Range header. handleResponse first calls readResponseHeaders, which copies the response
 * headers into the job's response info and into the rangeStart, rangeEnd and realTotal fields. It
 * then rejects page-like or missing content types and too little disk space. Next it streams the
 * body through a pooled buffer into a RandomAccessFile in 8192-byte chunks with progress
 * callbacks, and may verify an MD5. Each log message is also kept in a per-instance buffer, which
 * logResponse folds into debug info when the bytes written differ from Content-Length.
 */
package com.tencent.blackkey.backend.frameworks.qznetwork.downloader.impl;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.Downloader;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.DownloadJob;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.handler.ReportHandler;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.strategy.CacheStrategy;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.strategy.ConnectionStrategy;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.strategy.ResumeTransfer;
import com.tencent.blackkey.backend.frameworks.qznetwork.module.cache.file.FileCacheService;
import com.tencent.blackkey.backend.frameworks.qznetwork.utils.BufferPool;
import com.tencent.blackkey.common.utils.Closeables;
import com.tencent.blackkey.common.utils.HashUtils;
import com.tencent.qqmusic.module.common.thread.PriorityThreadPool;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;

/**
 * 针对文件类型做下载的处理
 */
public class FileDownloader extends HttpDownloadTask {
    /**
     * SimpleDateFormat is not thread-safe, and this single instance is shared by every downloader,
     * so formatNow locks on it.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Start offset from Content-Range; readResponseHeaders sets it to -1 when the header is
     * absent, and handleResponse then treats it as 0.
     */
    private long rangeStart;
    private long rangeEnd;
    /**
     * Full resource size from Content-Range, or 0 when unknown, in which case the target size
     * falls back to Content-Length.
     */
    private long realTotal;
    /**
     * Timestamped copy of every logInfo and logError message on this instance, returned by
     * getExtraInfo and copied into responseLog.
     */
    private final StringBuffer logBuffer = new StringBuffer();
    /**
     * Replaced by logResponse only when the bytes written differ from Content-Length; getDebugInfo
     * returns it.
     */
    public StringBuffer responseLog = new StringBuffer();

    public FileDownloader(Context context, HttpClient client, String savePath, String line, boolean isOnlyWifi) {
        super(context, client, savePath, line, isOnlyWifi);

    }

    @Override
    public void init(DownloadTask.DownloadTaskHandler downloadTaskHandler, CacheStrategy cacheStrategy, CacheStrategy cacheStrategy1, ConnectionStrategy connectionStrategy, ResumeTransfer resumeTransfer, ReportHandler reportHandler, ReportHandler reportHandler1, Downloader.NetworkFlowStatistics networkFlowStatistics, FileCacheService fileCacheService) {
        // Runs first, so the null assignment below is the final value of resumeTransfer and resume
        // offsets come only from the server's Content-Range.
        super.init(downloadTaskHandler, cacheStrategy, cacheStrategy1, connectionStrategy, resumeTransfer, reportHandler, reportHandler1, networkFlowStatistics, fileCacheService);

        //不启用断点续传
        this.resumeTransfer = null;
    }


    @Override
    protected boolean readResponseHeaders(HttpResponse response, DownloadJob cacheItem, PriorityThreadPool.JobContext job) {
        HttpEntity entity = response.getEntity();
        // HttpEntity reports a negative length when the server sends none, and later size checks
        // and the target size inherit that value.
        this.contentLength = entity.getContentLength();
        cacheItem.getResponseInfo().contentLength = this.contentLength;
        Header contentType = entity.getContentType();
        if (contentType != null) {
            cacheItem.getResponseInfo().type = contentType.getValue();
        }
        Header contentEncoding = entity.getContentEncoding();
        if (contentEncoding != null) {
            cacheItem.getResponseInfo().contentEncoding = contentEncoding.getValue();
        }
        // Reset on every call so that a response without Content-Range cannot reuse offsets from
        // an earlier response on this instance.
        rangeStart = -1;
        realTotal = 0;
        Header[] headers = response.getAllHeaders();
        if (headers != null) {
            int len = headers.length;
            for (int i = 0; i < len; i++) {
                if ("Client-Ip".equalsIgnoreCase(headers[i].getName())) {
                    cacheItem.getResponseInfo().clientIp = headers[i].getValue();
                } else if ("Content-Range".equalsIgnoreCase(headers[i].getName())) {
                    String range = headers[i].getValue();
                    // "bytes 100-199/1000" gives start 100, end 199, total 1000.
                    Pattern p = Pattern.compile("(\\d+)-(\\d+)\\/(\\d+)");
                    Matcher m = p.matcher(range);
                    // find() searches anywhere in the value, so the "bytes " unit prefix is
                    // skipped; a value without three numbers leaves rangeStart at -1 and realTotal
                    // at 0.
                    if (m.find()) {
                        rangeStart = Long.parseLong(m.group(1));
                        rangeEnd = Long.parseLong(m.group(2));
                        realTotal = Long.parseLong(m.group(3));
                        logInfo("Downloader", "get range start:" + rangeStart + " end:" + rangeEnd + " total:"
                                + realTotal);
                    }
                } else if ("Server-Check".equalsIgnoreCase(headers[i].getName())) {
                    cacheItem.getResponseInfo().serverCheck = headers[i].getValue();
                    logInfo("Downloader", "server check:" + cacheItem.getResponseInfo().serverCheck);
                } else if ("Server-md5".equalsIgnoreCase(headers[i].getName())) {
                    cacheItem.getResponseInfo().serverMd5 = headers[i].getValue();
                    logInfo("Downloader", "server md5:" + cacheItem.getResponseInfo().serverMd5);
                }
            }
        }

        Header sizeH = response.getFirstHeader("Size");
        if (sizeH != null) {
            try {
                // A Size header that fails to parse leaves expectedSize and headerSize as they
                // were; only a missing header forces both to -1.
                expectedSize = Integer.parseInt(sizeH.getValue());
                cacheItem.getResponseInfo().headerSize = expectedSize;
            } catch (Throwable e) {
            }
        } else {
            expectedSize = -1L;
            cacheItem.getResponseInfo().headerSize = -1L;
        }
        // Headers are recorded even when the job is cancelled; returning false only stops
        // handleResponse.
        if (job.isCancelled())
            return false;
        return true;
    }

    @Override
    protected boolean handleResponse(HttpResponse response, DownloadJob cacheItem, PriorityThreadPool.JobContext job, int httpStatus)
            throws Exception {
        if (job.isCancelled()) {
            return false;
        }
        // Must run before anything below, because it fills contentLength, the content type,
        // rangeStart and realTotal used by the checks and the seek.
        if (!readResponseHeaders(response, cacheItem, job)) {
            return false;
        }
        long start = System.currentTimeMillis();

        // tag is used as the output file path, so without it there is nowhere to write.
        if (TextUtils.isEmpty(tag)) {
            logInfo("Downloader", "empty savepath");
            return false;
        }
        logInfo("Downloader",
                "save path to " + tag + ", url: " + cacheItem.getUrl() + ", clientIp: " + cacheItem.getResponseInfo().clientIp
                        + ", urlIp: "
                        + (storageStrategy != null && storageStrategy.getHostPort() != null ? storageStrategy.getHostPort().host : ""));
        String type = cacheItem.getResponseInfo().type;
        // A missing type, or an HTML or WAP markup type, fails the job with reason 5 before any
        // file is touched.
        if (TextUtils.isEmpty(type)
                || type.contains("text/html") || type.contains("text/vnd.wap.wml") || type
                .contains("application/vnd.wap.wmlc")) {
            cacheItem.getStatus().setFailReason(5);
            return false;
        }
        // Space is checked against Content-Length; when the length is unknown or zero,
        // canStoreFile accepts without checking space.
        if (this.canStoreFile(tag, contentLength)) {
            cacheItem.setPath(tag);
        } else {
            cacheItem.getStatus().setFailReason(2);
            return false;
        }

        // The buffer is released on every exit: directly when ensureFile fails, otherwise in the
        // finally block.
        BufferPool.Buffer item = bufferPool.acquire();
        long realWrite = 0;
        long targetFileSize = contentLength;
        File file = new File(tag);
        //文件是否创建成功
        if (!DownloadTask.TaskUtils.ensureFile(file, false)) {
            cacheItem.getStatus().setFailReason(13);
            bufferPool.release(item);
            return false;
        }
        RandomAccessFile out = null;
        InputStream in = null;
        long count = 0;
        long totalCount = 0;
        try {
            in = response.getEntity().getContent();

            try {
                out = new RandomAccessFile(file, "rw");
            } catch (FileNotFoundException e) {
                cacheItem.getStatus().setFailReason(13);
                return false;
            }

            // When there is no usable Content-Range (rangeStart -1 or 0), writing starts at offset
            // 0 and the current file length is ignored; otherwise the server's start offset
            // decides where the bytes go.
            long fileStartLen = file.length();
            if (rangeStart <= 0) {
                rangeStart = 0L;
                fileStartLen = 0L;
            }
            // Example: "bytes 100-199/1000" gives a target of 1000; with no Content-Range and a
            // Content-Length of 500, the target is 500 + 0 = 500.
            targetFileSize = realTotal != 0 ? realTotal : targetFileSize + fileStartLen;
            long seekFrom;
            if (rangeStart > 0) {
                logInfo("Downloader", "[handleResponse] use rangeStart: " + rangeStart);
                seekFrom = rangeStart;
            } else {
                logInfo("Downloader", "[handleResponse] use cachesize: " + fileStartLen);
                seekFrom = fileStartLen;
            }
            // A local file shorter than rangeStart is padded first, so a 50-byte file with
            // rangeStart 100 grows to 100 bytes and writing begins at offset 100.
            if (fileStartLen >= rangeStart) {
                out.seek(rangeStart);
                logInfo("Downloader", "seek file start to:" + rangeStart);
            } else {
                out.setLength(rangeStart);
                out.seek(rangeStart);
                logInfo("Downloader", "reset file length from " + fileStartLen + " to:" + rangeStart);
            }
            logInfo("Downloader", "start write from:" + rangeStart + " size:" + contentLength + " target size:" + targetSize);
            cacheItem.getResponseInfo().totalSize = targetFileSize;
            int nNeedRead = 0;
            // Reads fill a single 8192-byte chunk, so the pooled buffer must hold at least that
            // much. Data is passed to handleDownloadData, written and reported only when a chunk
            // is full, so progress moves in 8192-byte steps.
            while ((count = in.read(item.data, nNeedRead, 8192 - nNeedRead)) > 0) {
                ++totalCount;
                // Cancellation is checked after each read; returning here still closes the streams
                // and releases the buffer in finally, and the bytes already written stay in the
                // file.
                if (job.isCancelled()) {
                    logInfo("Downloader", "cancel write file");
                    return false;
                }
                nNeedRead = (int) count + nNeedRead;
                if (nNeedRead == 8192) {
                    handleDownloadData(taskKey, item.data, nNeedRead);
                    out.write(item.data, 0, nNeedRead);
                    realWrite += nNeedRead;
                    // Progress is measured from the start of the file: with rangeStart 100, one
                    // full chunk makes currentSize 8192 + 100 = 8292, reported against the target
                    // size.
                    currentSize = realWrite + seekFrom;
                    cacheItem.getResponseInfo().downloadedSize += nNeedRead;
                    cacheItem.getResponseInfo().realWriteSize = realWrite;
                    notifyProgress(taskKey, targetFileSize, realWrite + seekFrom, cacheItem.getResponseInfo().downloadedSize);
                    nNeedRead = 0;
                }
                cacheItem.getResponseInfo().realWriteSize = realWrite;
            }
            logInfo("Downloader", "count:" + count);
            // 把缓冲区中剩余的数据写入文件
            if (nNeedRead > 0) {
                // The loop only flushes full chunks, so a 10000-byte body leaves 10000 - 8192 =
                // 1808 bytes to write here.
                handleDownloadData(taskKey, item.data, nNeedRead);
                out.write(item.data, 0, nNeedRead);
                realWrite += nNeedRead;
                currentSize = realWrite + seekFrom;
                cacheItem.getResponseInfo().downloadedSize += nNeedRead;
                notifyProgress(taskKey, targetFileSize, realWrite + seekFrom, cacheItem.getResponseInfo().downloadedSize);
            }
            usedTime = System.currentTimeMillis() - start;
            cacheItem.getResponseInfo().realWriteSize = realWrite;

            // The MD5 is checked only when the file has reached its full target size and the
            // server sent Server-md5. The digest covers the whole file from offset 0, and a string
            // that does not match exactly aborts with DownloadException.
            if (requestConfig.verifyMd5 && targetFileSize == seekFrom + realWrite
                    && !TextUtils.isEmpty(cacheItem.getResponseInfo().serverMd5)) {
                InputStream is = null;
                try {
                    is = new BufferedInputStream(new FileInputStream(file));
                    byte[] digest = com.tencent.blackkey.common.utils.HashUtils.digest(is, is.available());
                    String localMd5 = com.tencent.blackkey.common.utils.HashUtils.toHex(digest);
                    if (!TextUtils.isEmpty(localMd5) && !localMd5.equals(cacheItem.getResponseInfo().serverMd5)) {
                        // 校验失败直接中断
                        logInfo("Downloader", "local file hash mismatch:" + localMd5);
                        throw new DownloadTask.DownloadException();
                    }
                } finally {
                    Closeables.closeAll(is);
                }

            }
            return true;
        } finally {

            // Runs on every exit, including cancellation and exceptions, so logResponse always
            // sees the final realWrite.
            Closeables.closeAll(in, out);
            bufferPool.release(item);
            logInfo("Downloader",
                    "finish write total:" + contentLength + " real write:" + realWrite + " read count:" + totalCount);
            logResponse(response, cacheItem, httpStatus, realWrite);
        }
    }

    /**
     * 实际写入量大于0且与内容长度不一致时，汇总下载日志、响应头和下载结果信息
     */
    private void logResponse(HttpResponse response, DownloadJob cacheItem, int httpStatus, long realWrite) {

        // Example: a Content-Length of 1000 with 600 bytes written builds the report, and so does
        // an unknown length of -1 with any bytes written. A complete write or zero bytes leaves
        // responseLog unchanged.
        if (realWrite > 0 && realWrite != contentLength) {
            responseLog = new StringBuffer();
            responseLog.append("downloadLog:\n").append(logBuffer.toString());
            responseLog.append("\n\nrangeStart:").append(rangeStart).append(" rangeEnd:").append(rangeEnd).append(" realTotal:").append(realTotal);
            if (response != null && response.getAllHeaders() != null) {
                responseLog.append("\n\nresponse:");
                Header[] headers = response.getAllHeaders();
                for (Header h : headers) {
                    responseLog.append("\nhearder name = ").append(h.getName()).append(" value ").append(h.getValue());
                }
            }
            responseLog.append("\n\ndownloadResult:extra:").append(cacheItem.getExtra())
                    .append("\ndetailDownloadInfo:")
                    .append(cacheItem.getDetailDownloadInfo())
                    .append("\ndescInfo:")
                    .append(cacheItem.getDescInfo())
                    .append("\nurl:")
                    .append(cacheItem.getUrl())
                    .append("\npath:")
                    .append(cacheItem.getPath()).append("\nhttpStatus:")
                    .append(httpStatus);
        }

    }


    @Override
    protected boolean canStoreFile(String path, long size) {

        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            File file = new File(path);
            // A size of zero or less (unknown length) is accepted without touching the file
            // system.
            if (size <= 0) {
                return true;
            }
            // StatFs needs an existing path, so this climbs to the nearest existing ancestor; if
            // none exists, getParentFile yields null and the exception handler returns false.
            while (!file.exists()) {
                file = file.getParentFile();
            }

            StatFs statFs = new StatFs(file.getAbsolutePath());

            // The long cast keeps the product of blocks and block size from overflowing int. Free
            // space must be strictly greater than size, so exactly equal space is refused.
            long avail = statFs.getAvailableBlocks() * ((long) statFs.getBlockSize());
            if (avail <= size) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    private static String formatNow() {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(new Date());
        }
    }

    @Override
    public void logError(String tag, String msg, Throwable throwable) {
        super.logError(tag, msg, throwable);
        logBuffer.append(formatNow()).append(":").append(msg).append(",Exception:").append(throwable).append("\n");
    }

    @Override
    public void logInfo(String tag, String msg) {
        super.logInfo(tag, msg);
        // Keeps every info line, including the seek and write traces from handleResponse, for
        // getExtraInfo and logResponse.
        logBuffer.append(formatNow()).append(":").append(msg).append("\n");
    }

    @Override
    public String getExtraInfo() {
        return logBuffer.toString();
    }

    @Override
    public String getDebugInfo() {
        return responseLog.toString();
    }
}

/*
 * Base class for downloaders. It holds fields for shared collaborators (cache, connection, resume
 * and keep-alive strategies, report, file and content handlers, a thread pool and a proxy) and
 * leaves the transfer itself to abstract methods. The public download overloads narrow step by
 * step: they fill in defaults, wrap a single path in an array, validate the url and build a
 * DownloadRequest, then call the abstract download(request, healthyOnly). It also derives keys and
 * task ids from urls through an optional UrlKeyGenerator and sets up the resume transfer, which is
 * kept on the same key generator.
 */
package com.tencent.blackkey.backend.frameworks.qznetwork.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.handler.ContentHandler;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.handler.FileHandler;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.handler.ReportHandler;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.impl.resume.FileResumeTransfer;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.strategy.CacheStrategy;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.strategy.ConnectionStrategy;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.strategy.DownloadPreprocessStrategy;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.strategy.KeepAliveStrategy;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.strategy.ResumeTransfer;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.strategy.TaskConfig;
import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.a.NetUtils;
import com.tencent.blackkey.backend.frameworks.qznetwork.module.cache.FileCacheServiceProvider;
import com.tencent.blackkey.backend.frameworks.qznetwork.module.cache.file.FileCacheService;
import com.tencent.qqmusic.module.common.thread.PriorityThreadPool;

import java.util.UUID;
import java.util.concurrent.Executor;

import org.apache.http.HttpHost;

public abstract class Downloader {
    protected Context mContext = null;

    protected DownloadMode downloadMode = DownloadMode.FastMode;

    protected CacheStrategy cacheStrategy;
    protected CacheStrategy fallbackCacheStrategy;
    protected DownloadPreprocessStrategy preprocessStrategy;
    protected ConnectionStrategy connectionStrategy;
    protected ResumeTransfer resumeTransfer;
    protected KeepAliveStrategy keepAliveStrategy;

    protected TaskConfig taskConfig;
    protected PriorityThreadPool threadPool;

    protected String tag;
    protected UrlKeyGenerator urlKeyGenerator;

    protected HttpHost proxyHost;

    protected ReportHandler reportHandler;
    protected ReportHandler secondaryReportHandler;
    protected FileHandler fileHandler;
    protected ContentHandler contentHandler;
    protected FileCacheService fileCacheService;
    protected NetworkFlowStatistics networkFlowStatistics;

    /**
     * Looks up the file cache service at construction, so initTransfer, which hands that service
     * on, can run right after.
     */
    public Downloader(Context context, String tag) {
        mContext = context;
        this.tag = tag;
        fileCacheService = FileCacheServiceProvider.getService(mContext);
    }

    public abstract void fetch(String url, String filePath, DownloadListenerAdapter adapter);

    public abstract boolean download(DownloadRequest downloadRequest, boolean healthyOnly);

    public abstract void resume(String url, String filePath, DownloadListenerAdapter adapter);

    public abstract void updateSize(String url, long size);

    public abstract void replacePath(String url, String path);

    public HttpHost getProxyHost() {
        return proxyHost;
    }

    /**
     * Null drops the pool; otherwise the executor is wrapped in a new PriorityThreadPool,
     * replacing any earlier one.
     */
    public void setExecutor(Executor executor) {
        if (executor == null)
            threadPool = null;
        else
            threadPool = new PriorityThreadPool(executor);
    }

    /**
     * Defaults readOnly to true.
     */
    public final boolean download(String url, String filePath, DownloadListenerAdapter adapter) {
        return download(url, filePath, true, adapter);
    }

    /**
     * An empty path returns false before any request is built; the mode comes from this instance's
     * current downloadMode.
     */
    public final boolean download(String url, String filePath, boolean readOnly, DownloadListenerAdapter adapter) {
        if (TextUtils.isEmpty(filePath))
            return false;
        return download(url, filePath, readOnly, adapter, downloadMode);
    }

    public final boolean download(String url, String filePath, boolean readOnly, DownloadListenerAdapter adapter, DownloadMode mode) {
        if (TextUtils.isEmpty(filePath))
            return false;
        return download(url, new String[]{filePath}, readOnly, adapter, mode);
    }

    /**
     * Always asks for a non-resumable download; resume needs the overload that takes the flag.
     */
    public final boolean download(String url, String[] files, boolean readOnly, DownloadListenerAdapter adapter, DownloadMode mode) {
        boolean resumable = false;
        return download(url, files, resumable, readOnly, adapter, mode);
    }

    /**
     * Returns false for an invalid url or a null file array before any request exists. Otherwise
     * readOnly is passed as the healthyOnly argument of the abstract download, whose result is
     * returned.
     */
    public final boolean download(String url, String[] files, boolean resumable, boolean readOnly, DownloadListenerAdapter adapter, DownloadMode mode) {
        if (!NetUtils.isValidUrl(url) || files == null)
            return false;

        DownloadRequest request = new DownloadRequest(url, files, resumable, adapter);
        request.downloadMode = mode;
        return download(request, readOnly);
    }

    public enum DownloadMode {
        FastMode,
        StrictMode,
        StreamMode
    }

    public interface BaseDownloadListener {
        //下载成功
        void onDownloadSucceed(String url, DownloadJob downloadJob);

        //下载失败
        void onDownloadFailed(String url, DownloadJob downloadJob);

        //下载进度
        void onDownloadProgress(String url, long downloadTotal, long downloadProgress, long speed);
    }

    /**
     * Empty defaults for the start and raw-data callbacks mean subclasses need only implement the
     * three BaseDownloadListener methods.
     */
    public static abstract class DownloadListenerAdapter implements BaseDownloadListener {
        public void onDownloadStart(String url) {
        }

        public void onDownloadData(String url, byte[] buffer, int len) {
        }
    }

    public interface NetworkFlowStatistics {
        public void onDownloadFlow(String url, long totalBytes, long receivedBytes);

        public void onUploadFlow(String url, long totalBytes, long sentBytes);
    }

    /**
     * Falls back to the url itself when no generator is set or the generator yields null or empty.
     * For example, with PATH a url with nothing after the host gives null from the generator, so
     * the key is the full url.
     */
    public String getUrlKey(String url) {
        String key = urlKeyGenerator == null ? url : urlKeyGenerator.getKey(url);
        return TextUtils.isEmpty(key) ? url : key;
    }

    protected String createTaskId(String url) {
        String key = getUrlKey(url);
        // The key's int hash is added to the current millisecond clock as a long, so hash 42 at
        // clock 1000 gives "1042". The UUID branch runs only for an empty key, which, given the
        // fallback in getUrlKey, means an empty url.
        return TextUtils.isEmpty(key) ? UUID.randomUUID().toString() : String.valueOf(key.hashCode() + System.currentTimeMillis());
    }

    public void setPreprocessStrategy(DownloadPreprocessStrategy preprocessStrategy) {
        this.preprocessStrategy = preprocessStrategy;
    }

    public void initTransfer() {
        initTransfer(false);
    }

    public void initTransfer(boolean enabled) {
        initTransfer(enabled, null, false);
    }

    /**
     * Each call replaces the resume transfer. Its temp name combines the process name and this
     * downloader's tag, the cache is always ignored, and domains are applied only when the array
     * is non-empty.
     */
    public void initTransfer(boolean enabled, String[] domains, boolean recursive) {
        boolean ignoreCache = true;

        FileResumeTransfer transfer = new FileResumeTransfer(mContext, "tmp_" + NetUtils.getCurrentProcessName(mContext) + "_" + tag, fileCacheService, ignoreCache);
        transfer.enabled = enabled;
        // Copies the current key generator; a later setUrlKeyGenerator also pushes its generator
        // to the transfer, so either call order works.
        transfer.setUrlKeyGenerator(urlKeyGenerator);
        if (domains != null && domains.length > 0)
            transfer.setSupportDomains(domains, recursive);
        resumeTransfer = transfer;
    }

    /**
     * Also forwards the generator to an existing resume transfer so that its keys stay in step
     * with getUrlKey.
     */
    public void setUrlKeyGenerator(UrlKeyGenerator generator) {
        urlKeyGenerator = generator;
        if (resumeTransfer != null)
            resumeTransfer.setUrlKeyGenerator(urlKeyGenerator);
    }
}

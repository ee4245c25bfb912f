/*
 * Abstract base for downloaders that turns each public download call into a DownloadOptions and
 * passes it to the subclass's submitTask. downloadAsync, download and downloadWithMode narrow a
 * single target file into a one-element array and go through downloadUrls to downloadUrlsInternal,
 * which checks the main URL and builds the options. The strategy, handler and resolver fields are
 * state that subclasses read. setUrlResolver and startResumeTransfer each hand the current
 * resolver to the resume strategy, so the two can be called in either order. Transfer, cancel,
 * move and size handling are left to subclasses.
 */
package com.tencent.qqmusic.qzdownloader.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor;
import com.tencent.qqmusic.qzdownloader.downloader.common.DownloadUtils;
import com.tencent.qqmusic.qzdownloader.downloader.handler.ResultValidator;
import com.tencent.qqmusic.qzdownloader.downloader.handler.StringMatcher;
import com.tencent.qqmusic.qzdownloader.downloader.handler.TaskHandler;
import com.tencent.qqmusic.qzdownloader.downloader.impl.strategy.QzoneResumeTransfer;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.CacheStrategy;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.ChunkStrategy;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.DownloadStrategy;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.ResumeStrategy;
import com.tencent.qqmusic.qzdownloader.module.storage.OpenNative;
import com.tencent.qqmusic.qzdownloader.module.cache.resolver.PathResolver;

import java.net.Proxy;
import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class BaseDownloader {

    public interface DownloadListener {
        /**
         * 更新进度回调
         */
        void onProgressUpdate(String url, long progress, long total, long speed);

        /**
         * 下载完成时回调
         */
        void onSuccess(String url, DownloadResult result);

        void onFailure(String url, DownloadResult result);
    }

    /**
     * Adapter that forwards the three DownloadListener callbacks to empty onDownload* hooks, so
     * callers override only the ones they need; onStreamData and onDownloadCanceled are extra
     * no-op hooks.
     */
    public abstract static class SimpleDownloadListener implements DownloadListener {
        public void onStreamData(String url, byte[] data, int offset) {
        }

        public void onDownloadCanceled(String url) {
        }

        @Override
        public void onProgressUpdate(String url, long total, long current, long speed) {
            onDownloadProgress(url, total, current, speed);
        }

        @Override
        public void onSuccess(String url, DownloadResult result) {
            onDownloadSucceed(url, result);
        }

        @Override
        public void onFailure(String url, DownloadResult result) {
            onDownloadFailed(url, result);
        }

        public void onDownloadProgress(String url, long total, long current, long speed) {
        }

        public void onDownloadSucceed(String url, DownloadResult result) {
        }

        public void onDownloadFailed(String url, DownloadResult result) {
        }
    }

    public enum DownloadMode {
        FastMode,
        StrictMode,
        StreamMode
    }

    protected DownloadStrategy connectionStrategy;
    protected ChunkStrategy chunkStrategy;    // 分段下载策略
    protected ResumeStrategy resumeStrategy;
    /**
     * Default mode used by download; downloadWithMode can override it for one call.
     */
    protected DownloadMode mode = DownloadMode.FastMode;
    protected CacheStrategy storageStrategy;    // 存储策略

    protected PriorityTaskExecutor taskExecutor;
    protected ChunkStrategy retryChunkStrategy;// 重试时的分段下载策略

    protected StringMatcher stringMatcher;
    protected TaskHandler primaryHandler;
    protected TaskHandler secondaryHandler;
    protected ResultValidator resultValidator;

    protected ProgressListener fallbackUrlResolver;
    protected String tag;
    protected UrlResolver urlResolver;
    protected PathResolver cacheStore;
    protected Context mContext = null;
    protected Proxy proxy;

    public BaseDownloader(Context context, String tag) {
        mContext = context;
        this.tag = tag;
        // The path resolver is fetched once here and later handed to every resume strategy built
        // by startResumeTransfer.
        this.cacheStore = OpenNative.getPathResolver(mContext);
    }

    public Proxy getProxy2() {
        return proxy;
    }

    public interface ProgressListener {
        void onProgress(String url, long progress, long total);
    }

    /**
     * Passing null clears the executor; each non-null call wraps the executor in a fresh
     * PriorityTaskExecutor.
     */
    public void setExecutor(Executor executor) {
        if (executor == null) {
            this.taskExecutor = null;
        } else {
            this.taskExecutor = new PriorityTaskExecutor(executor);
        }
    }

    /**
     * 异步下载一个资源
     *
     * @param url        资源的url
     * @param targetFile 应该存在哪个地方
     * @param callback   回调
     */
    public final boolean downloadAsync(String url, final String targetFile, SimpleDownloadListener callback) {
        return download(url, targetFile, true, callback);
    }

    public final boolean download(String url, final String targetFile, boolean async, SimpleDownloadListener callback) {
        // An empty target returns false before any work; downloadWithMode repeats the check
        // because it is public too.
        if (TextUtils.isEmpty(targetFile))
            return false;

        return downloadWithMode(url, targetFile, async, callback, mode);
    }

    public final boolean downloadWithMode(String url, final String targetFile, boolean async, SimpleDownloadListener callback, DownloadMode mode) {
        if (TextUtils.isEmpty(targetFile))
            return false;

        // The single target path travels on in the parameter named urls.
        String[] targets = {targetFile};
        return downloadUrls(url, targets, async, callback, mode);
    }

    /**
     * 下载对应资源
     *
     * @param urls     一次请求 多个文件
     * @param callback 回调
     */
    public final boolean downloadUrls
    (String mainUrl, String[] urls, boolean async, SimpleDownloadListener callback, final DownloadMode mode) {
        // Public calls always pass keepExisting as false.
        return downloadUrlsInternal(mainUrl, urls, false, async, callback, mode);
    }

    public final boolean downloadUrlsInternal
    (String mainUrl, String[] urls, boolean keepExisting, boolean async,
     SimpleDownloadListener callback, final DownloadMode mode) {

        // The main URL must be a non-empty network URL and the array non-null, though an empty
        // array is accepted.
        if (DownloadUtils.isValidNetworkUrl(mainUrl)
                && urls != null) {
            DownloadOptions ops = new DownloadOptions(mainUrl, urls, keepExisting, callback);
            // The mode is stored per task, so the instance default is not changed.
            ops.downloadMode = mode;
            return submitTask(ops, async);
        } else {
            return false;
        }
    }

    /**
     * 对地址进行解析，解析结果为空时返回原地址
     *
     * @param mainUrl 原地址
     * @return 转换后的地址
     */
    public String resolveUrl(final String mainUrl) {
        if (urlResolver == null) {
            return mainUrl;
        }

        String resolved = urlResolver.resolveUrl(mainUrl);
        return !TextUtils.isEmpty(resolved) ? resolved : mainUrl;
    }

    protected String generateTempName(final String mainUrl) {
        String name = resolveUrl(mainUrl);
        // resolveUrl only returns empty when mainUrl itself is empty, so only then is a random
        // UUID used.
        if (TextUtils.isEmpty(name)) {
            return UUID.randomUUID().toString();
        }
        // Hash and millis are added as a long, e.g. hash 100 at millis 1000 gives "1100", so names
        // depend on the call time.
        return String.valueOf(name.hashCode() + System.currentTimeMillis());
    }

    public void setConnectionStrategy(DownloadStrategy strategy) {
        connectionStrategy = strategy;
    }

    /**
     * Builds a new resume strategy with no day configuration.
     */
    public void enableResume(boolean enable) {
        startResumeTransfer(enable, null, false);
    }

    /**
     * @param enable 断点续传
     */
    public void startResumeTransfer(boolean enable, String[] days, boolean arrangeTime) {
        // The name joins process name and tag so that processes and downloader instances get
        // separate names; a null process name becomes the text "null". Each call replaces any
        // earlier resumeStrategy.
        QzoneResumeTransfer trams = new QzoneResumeTransfer(mContext, "tmp_" + DownloadUtils.getProcessName(mContext) + "_" + tag, cacheStore, true);
        trams.enabled = enable;
        trams.setUrlResolver(urlResolver);
        // Day settings apply only when at least one day is given.
        if (days != null && days.length > 0)
            trams.configure(days, arrangeTime);
        resumeStrategy = trams;
    }

    public void setUrlResolver(UrlResolver urlResolver) {
        this.urlResolver = urlResolver;
        // Keeps an existing resume strategy in step with the new resolver.
        if (this.resumeStrategy != null) {
            this.resumeStrategy.setUrlResolver(this.urlResolver);
        }
    }

    /**
     * 进行下载任务
     */
    public abstract boolean submitTask(DownloadOptions task, boolean async);

    public abstract void moveFile(String oldname, String newname);

    public abstract void cancel(String url, final String targetFile,
                                       SimpleDownloadListener listener);

    public abstract void abort(String url, final String targetFile,
                                        SimpleDownloadListener listener);

    public abstract void setExpectedSize(String url, long size);

    /**
     * Starts the download again; with resume enabled it goes on from the part already written.
     */
    public boolean resume(String url, String targetFile, SimpleDownloadListener listener) {
        return downloadAsync(url, targetFile, listener);
    }
}

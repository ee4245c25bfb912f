/*
 * Wraps a single lazily created file downloader behind integer task indexes. startDownload
 * validates the request, normalizes the URL, builds DownloadOptions and submits them, then returns
 * an index that cancel, abort and setTaskSize later use to find the task's URL, tag and listener
 * in a concurrent map. Each submitted task gets a proxy listener that removes its map entry on
 * success or failure, forwards to the caller's listener and reports to the channel's download
 * monitor. The callback overload of startDownload sits on top of that: it collects result details
 * into one Bundle and turns the downloader's fail reasons into error code and type pairs. Net and
 * cache listeners must be set before the first download, because they reach the factory only when
 * the downloader is created.
 */
package com.tencent.qqmusic.qzdownloader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.connect.RequestMsg;
import com.tencent.qqmusic.module.common.http.HttpRequest;
import com.tencent.qqmusic.qzdownloader.downloader.BaseDownloader;
import com.tencent.qqmusic.qzdownloader.downloader.BaseDownloader.SimpleDownloadListener;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadError;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadOptions;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadResult;
import com.tencent.qqmusic.qzdownloader.downloader.UrlResolver;
import com.tencent.qqmusic.qzdownloader.downloader.common.DownloadUtils;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.DownloadStrategy;
import com.tencent.qqmusic.qzdownloader.module.log.Logger;
import com.tencent.qqmusic.qzdownloader.module.base.listener.CacheListener;
import com.tencent.qqmusic.qzdownloader.module.base.listener.NetListener;
import com.tencent.qqmusic.qzdownloader.module.base.listener.StatListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class QzDownloader {

    private static final String TAG = "QZDownloader";
    private final Context mAppContext;
    /**
     * Created on first use by ensureInitDownloader. It stays null if the factory returns nothing,
     * and in that case start and resume calls return -1.
     */
    private BaseDownloader fileDownloader;

    /**
     * Read only when the downloader is first built; a listener set after that is not passed on by
     * this class.
     */
    private NetListener netListener;
    private CacheListener cacheListener;

    /**
     * Source of task indexes. getAndIncrement hands out 0, 1, 2 and so on, so each call that draws
     * one gets a distinct value within this instance.
     */
    private final AtomicInteger indexCounter = new AtomicInteger(0);
    /**
     * Maps each index to what cancel, abort and setTaskSize need. It is a ConcurrentHashMap so
     * that download callbacks can remove entries while other callers read them or cancel.
     */
    private final Map<Integer, TaskInfo> taskMap = new ConcurrentHashMap<>();

    public QzDownloader(Context context) {
        mAppContext = context;
    }

    public QzDownloader setNetListener(NetListener netListener) {
        this.netListener = netListener;
        return this;
    }

    public QzDownloader setCacheListener(CacheListener cacheListener) {
        this.cacheListener = cacheListener;
        return this;
    }

    /**
     * The stat listener goes to the static ChannelConfig, so it is shared rather than held per
     * instance.
     */
    public QzDownloader setStatListener(StatListener statListener) {
        ChannelConfig.setStatListener(statListener);
        return this;
    }

    /**
     * Exact, case-insensitive match against one host name; a null host yields false, since
     * equalsIgnoreCase accepts null.
     */
    private static boolean isSpecificHost(String host) {
        boolean isTheHost = false;
        try {
            isTheHost = "files.example".equalsIgnoreCase(host);
        } catch (Exception e) {
        }
        return isTheHost;
    }

    /**
     * Builds the downloader once: it initializes the factory, hands it the net and cache
     * listeners, creates the "file_downloader" instance, then installs the path resolver, the
     * connection strategy and resume support. If creation fails it logs and returns with the field
     * still null, so a later call tries again.
     */
    private void ensureInitDownloader() {
        if (fileDownloader != null) {
            return;
        }
        DownloaderFactory.init(mAppContext);
        DownloaderFactory.setListeners(netListener, cacheListener);
        DownloaderFactory.init(mAppContext);

        fileDownloader = DownloaderFactory.createDownloader("file_downloader");
        if (fileDownloader == null) {
            Logger.i(TAG, "[ensureInitDownloader] create downloader fail");
            return;
        }
        fileDownloader.setUrlResolver(new UrlResolver() {
            @Override
            public String extractPath(String url) {
                String path = url;
                int qmIndex = path.indexOf("?");
                // A "?" at position 0 is not treated as a query start.
                if (qmIndex > 0) {
                    path = path.substring(0, qmIndex);
                }

                int maxIndex = path.lastIndexOf("/");
                int startIndex = path.lastIndexOf("/", maxIndex - 1);
                if (maxIndex <= 7) { //avoid protocol character
                    startIndex = maxIndex;
                }
                // With no slash at all both indexes are -1, and the path is returned unchanged.
                if (startIndex > 0) {
                    path = path.substring(startIndex + 1);
                }
                return path;
            }
        });
        // Only the host decides the strategy type; requests are left unchanged and each host
        // resolves to itself.
        fileDownloader.setConnectionStrategy(new DownloadStrategy() {
            @Override
            public StrategyType getStrategyType(String ip, String host) {
                if (isSpecificHost(host)) {
                    return StrategyType.SPECIFIC1;
                }
                return StrategyType.COMMON;
            }

            @Override
            public void prepareRequest(String networkType, String host, HttpRequest request) {

            }

            @Override
            public String resolveHost(String host) {
                return host;
            }
        });
        fileDownloader.enableResume(true);
    }

    private void removeTask(int index) {
        Logger.i(TAG, "clear by index:" + index);
        taskMap.remove(index);
    }

    /**
     * Returns the new task index, or -1 when the monitor disables downloads, the downloader cannot
     * be created, or the URL is empty or fails validation. The index is registered in the map
     * before submitTask, so the proxy's removeTask can find it whenever a result arrives.
     */
    public int startDownload(RequestMsg request, final int source, String filePath, final SimpleDownloadListener listener) {
        if (ChannelConfig.getDownloadMonitor().isDownloadDisabled()) {
            return -1;
        }
        // A null listener is allowed: it is only logged, and every forward below checks for null.
        if (listener == null) {
            Logger.w(TAG, "[download] DownloadServiceListener is null ");
        }
        ensureInitDownloader();
        if (fileDownloader == null) {
            return -1;
        }

        final String url = request.getUrl();
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        String realUrl = url;
        if (!realUrl.startsWith("http://") && !realUrl.startsWith("https://")) {
            realUrl = "http://" + realUrl;
        }
        if (!DownloadUtils.isValidNetworkUrl(realUrl)) {
            Logger.i(TAG, "invalid url");
            return -1;
        }
        // A source of 3 marks a continued download; the flag becomes the second argument of
        // submitTask.
        boolean contineueDownload = (source == 3);
        final int index = indexCounter.getAndIncrement();

        // Stream mode submits no target paths; the file path then reaches the options through
        // setFilePath instead.
        final String[] paths;
        if (request.streamMode) {
            paths = new String[0];
        } else {
            paths = new String[]{filePath};
        }

        // Keeps the task map and the monitor in step. Success and failure first remove the entry,
        // then forward and report to the monitor. Progress, cancel and stream data are only
        // forwarded and leave the entry in place.
        SimpleDownloadListener proxyListener = new SimpleDownloadListener() {
            @Override
            public void onDownloadFailed(String url, DownloadResult result) {
                removeTask(index);
                if (listener != null) {
                    listener.onDownloadFailed(url, result);
                }
                ChannelConfig.getDownloadMonitor().onDownloadFailed(url, result);
            }

            @Override
            public void onDownloadSucceed(String url, DownloadResult result) {
                removeTask(index);
                if (listener != null) {
                    listener.onDownloadSucceed(url, result);
                }
                ChannelConfig.getDownloadMonitor().onDownloadSucceed(url, result);
            }

            @Override
            public void onDownloadProgress(String url, long total, long current, long speed) {
                if (listener != null) {
                    listener.onDownloadProgress(url, total, current, speed);
                }
            }

            @Override
            public void onDownloadCanceled(String url) {
                super.onDownloadCanceled(url);
                if (listener != null) {
                    listener.onDownloadCanceled(url);
                }
            }

            @Override
            public void onStreamData(String url, byte[] bytes, int position) {
                super.onStreamData(url, bytes, position);
                if (listener != null) {
                    listener.onStreamData(url, bytes, position);
                }
            }
        };

        // Stream-specific fields are copied only in stream mode; session, request id, tag, enabled
        // flag, mode, headers and connect config are copied in every case.
        DownloadOptions option = new DownloadOptions(realUrl, paths, false, proxyListener);
        if (request.streamMode) {
            option.downloadMode = BaseDownloader.DownloadMode.StreamMode;
            option.downloadSize = request.downloadSize;
            option.urgent = request.urgent;
            option.retry = request.retry;
            option.background = request.background;
            option.setFilePath(filePath);
            option.startTime = request.startTime;
        }
        option.sessionId = request.sessionId;
        option.requestId = request.requestId;
        option.tag = request.tag;
        option.enabled = request.enabled;
        option.mode = request.mode;
        // only modes 1 and 4 are kept, everything else falls back to 2
        if (1 != request.mode && 4 != request.mode) {
            option.mode = 2;
        }
        option.setHeaders(request.getHeaders());
        option.connectConfig = request.config;
        // Stores the prefixed URL and the request tag, the same pair later given to cancel, abort
        // and setExpectedSize. The proxy listener is stored too, so cancel and abort name the
        // listener that was submitted.
        taskMap.put(index, new TaskInfo(realUrl, request.tag, proxyListener));
        fileDownloader.submitTask(option, contineueDownload);
        return index;
    }


    /**
     * Asks the downloader to resume the URL and tag with the caller's own listener. On success a
     * fresh index is drawn from the shared counter, but no entry is put in the task map for it.
     */
    public int resumeDownload(String url, String tag, SimpleDownloadListener listener) {
        ensureInitDownloader();
        if (ChannelConfig.getDownloadMonitor().isDownloadDisabled() || fileDownloader == null) {
            return -1;
        }
        boolean result = fileDownloader.resume(url, tag, listener);
        if (result) {
            int index = indexCounter.getAndIncrement();
            return index;
        }
        return -1;
    }

    /**
     * Holds what a later cancel or abort needs to address the downloader's task: the URL as
     * submitted, the request tag kept as key, and the proxy listener.
     */
    private static class TaskInfo {
        final String url;
        final String key;
        final SimpleDownloadListener listener;

        public TaskInfo(String url, String key, SimpleDownloadListener listener) {
            this.url = url;
            this.key = key;
            this.listener = listener;
        }
    }

    /*
     * 回调标准：
     * 1、进度回调不返回成功或者失败
     * 2、成功标准： 返回0
     * 3、失败：
     *    > errorType表示错误类型
     *    > http状态码返回
     * */
    public int startDownload(final RequestMsg request, final int type, String filePath, final DownloadCallback callback) {
        // One Bundle per call, seeded with a copy of the request's extras, is shared by every
        // callback of this download and gains keys as results arrive.
        final Bundle bundle = new Bundle();
        if (request.getExtra() != null) {
            bundle.putAll(request.getExtra());
        }

        // Delegates to the listener-based overload, so the same -1 cases apply and the callback
        // then receives nothing.
        int index = startDownload(request, type, filePath, new SimpleDownloadListener() {
            @Override
            public void onDownloadFailed(String url, DownloadResult result) {
                // errorType starts at 0 and is set only by some branches. A null result leaves
                // both codes at 0, which reaches the final branch and becomes -2.
                int errorType = 0;
                int errorCode;
                int httpCode;
                if (result != null) {
                    errorCode = result.getStatus().getFailReason();
                    httpCode = result.getStatus().httpStatus;
                    bundle.putLong("size", result.getContent().size);
                    bundle.putLong("writesize", result.getContent().writesize);
                    bundle.putString("errorHttpDnsIp", result.mErrorHttpDnsIp);
                    bundle.putInt("retryCountMax", result.retryMaxCount);
                    bundle.putInt("retryCountTotal", result.retryTotalCount);
                    bundle.putString("finalUrl", result.finalUrl);
                    bundle.putString("headerOnError", result.getContent().headerOnError);
                    bundle.putString("contentOnError", result.getContent().contentOnError);
                    bundle.putString("contentType", result.getContent().type);
                } else {
                    errorCode = 0;
                    httpCode = 0;
                }
                bundle.putString("downloadUrl", url);
                Logger.i(TAG, "error:" + errorCode + " http:" + httpCode);
                // Branch order matters. Fail reasons 5, 2, 16 and 3 are mapped before the HTTP
                // status is checked, while any other reason with a status of 500 or more becomes
                // -3, and above 400 becomes -4. For example, reason 7 with status 404 yields -4
                // and type 0, not -1 and type 2.
                if (errorCode == 5) {
                    errorCode = -13;
                } else if (errorCode == 2) {
                    errorCode = -6;
                    errorType = 6;
                } else if (errorCode == 16) {
                    errorCode = -16;
                } else if (errorCode == 3) {
                    errorCode = -14;
                } else if (httpCode >= 500) {//5xx
                    errorCode = -3;
                } else if (httpCode > 400) {//4xx
                    errorCode = -4;
                } else if (errorCode == 7) {
                    errorCode = -1;
                    errorType = 2;
                } else if (errorCode == 4) {
                    errorCode = -8;
                    errorType = 9;
                } else if (errorCode == 15) {
                    errorCode = -10;
                    errorType = 17;
                } else if (errorCode == 6) {
                    errorType = 100;
                    if (!com.tencent.qqmusic.qzdownloader.util.NetworkUtils.isNetworkAvailable(mAppContext) && ChannelConfig.getNetworkMonitor().isNetworkRestricted()) {
                        errorCode = -15;
                    } else {
                        errorCode = -12;
                    }
                } else if (errorCode == 11) {
                    errorType = 4;
                } else if (errorCode == 8) {
                    errorType = 1;
                } else if (errorCode == 10) {
                    errorType = 3;
                } else if (errorCode == 9) {
                    errorType = 12;
                } else if (errorCode == 12) {
                    errorType = 10;
                } else if (errorCode == 13) {
                    errorType = 11;
                } else if (errorCode == 14) {
                    errorType = 18;
                } else if (errorCode == 17) {
                    errorType = 21;
                } else if (errorCode == 18) {
                    errorType = 22;
                } else if (errorCode == 19) {
                    errorType = 23;
                } else {
                    errorCode = -2;
                }
                if (callback != null) {
                    callback.onError(errorCode, httpCode, errorType, bundle);
                }
            }

            @Override
            public void onDownloadSucceed(String url, DownloadResult result) {
                // Timing keys are added only when a report exists, and the check and extra message
                // keys only when they are non-empty.
                DownloadError report = result.getReport();
                if (report != null) {
                    bundle.putLong("utime", report.totalDuration);
                    bundle.putLong("recvtime", report.recvResponseTime);
                    bundle.putLong("connecttime", report.connectTime);
                }
                bundle.putLong("size", result.getContent().size);
                bundle.putLong("writesize", result.getContent().writesize);
                if (!TextUtils.isEmpty(result.getContent().serverCheck)) {
                    bundle.putString("check", result.getContent().serverCheck);
                }
                bundle.putString("md5", result.getContent().serverMD5);
                if (!TextUtils.isEmpty(result.getExtraMessage())) {
                    bundle.putString("extraMessage", result.getExtraMessage());
                }
                bundle.putInt("retryCountMax", result.retryMaxCount);
                bundle.putInt("retryCountTotal", result.retryTotalCount);
                bundle.putString("finalUrl", result.finalUrl);
                bundle.putString("contentType", result.getContent().type);
                if (callback != null) {
                    // Success always reports code 0 and type 0, together with the result's HTTP
                    // status.
                    callback.onFinish(0, result.getStatus().httpStatus, 0, bundle);
                }
            }

            @Override
            public void onDownloadProgress(String url, long total, long current, long speed) {
                bundle.putLong("writesize", speed);
                if (callback != null) {
                    // The callback takes current before total, the reverse of the listener's
                    // argument order.
                    callback.onProgress(bundle, current, total);
                }
            }

            @Override
            public void onDownloadCanceled(String url) {
                if (callback != null) {
                    // Cancellation is delivered through onError with the fixed code -5, and -1 for
                    // both HTTP status and type.
                    callback.onError(-5, -1, -1, bundle);
                }
            }

            @Override
            public void onStreamData(String url, byte[] bytes, int position) {
                if (callback != null) {
                    callback.onStreamData(bundle, bytes, position);
                }
            }
        });
        // Set only after the delegate returns, so callbacks fired before then see no "index"; a
        // rejected request stores -1.
        bundle.putInt("index", index);
        return index;
    }


    /**
     * Looks up the task, asks the downloader to cancel it with the URL, tag and listener that were
     * submitted, then drops the entry. Unknown or already finished indexes are only logged.
     */
    public void cancel(int index) {
        TaskInfo task = taskMap.get(index);
        if (task == null) {
            Logger.i(TAG, "cancel fail, no such index:" + index);
            return;
        }
        fileDownloader.cancel(task.url, task.key, task.listener);
        removeTask(index);
    }


    /**
     * Same lookup and cleanup as cancel, but calls abort on the downloader.
     */
    public void abort(int index) {
        TaskInfo task = taskMap.get(index);
        if (task == null) {
            Logger.i(TAG, "abort fail, no such index:" + index);
            return;
        }
        fileDownloader.abort(task.url, task.key, task.listener);
        removeTask(index);
    }


    /**
     * Passes a new expected size for the task's URL and keeps the map entry. An entry with an
     * empty URL is treated like a missing one.
     */
    public void setTaskSize(int index, long downloadSize) {
        TaskInfo task = taskMap.get(index);
        if (task == null || TextUtils.isEmpty(task.url)) {
            Logger.i(TAG, "set size fail, no such index:" + index);
            return;
        }
        fileDownloader.setExpectedSize(task.url, downloadSize);
    }
}

/*
 * Wraps a lazily built downloader behind integer request ids. enqueue checks the url, builds
 * DownloadOptions, submits the task and then records the listener, the url and an optional tag
 * under the new id in three parallel SparseArrays. Each request's listener turns the downloader's
 * callbacks into DownloadServiceListener calls: it folds fail reasons into errorCode and state
 * pairs and adds sizes and timings to one shared Bundle. That listener's three terminal callbacks,
 * as well as cancel and pause, clear the id through removeTask, so an id is live only between
 * enqueue and its end. download and downloadRx offer the same work as RxJava Singles, and onCreate
 * must run first because it provides the context that both downloaders are built with.
 */
package com.tencent.blackkey.backend.frameworks.downloadservice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.blackkey.backend.frameworks.network.connectivity.ConnectivityChecker;
import com.tencent.qqmusic.qzdownloader.DownloaderFactory;
import com.tencent.qqmusic.qzdownloader.QzDownloader;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadError;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadResult;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadOptions;
import com.tencent.qqmusic.qzdownloader.downloader.BaseDownloader;
import com.tencent.qqmusic.qzdownloader.downloader.UrlResolver;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.DownloadStrategy;
import com.tencent.qqmusic.qzdownloader.downloader.common.DownloadUtils;
import com.tencent.qqmusic.qzdownloader.module.base.config.IChannelConfig;
import com.tencent.qqmusic.qzdownloader.module.log.Logger;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.moduler.Export;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import com.tencent.qqmusic.module.common.http.HttpRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Export(config = IChannelConfig.class)
public class DownloadService implements IManager {

    /**
     * Last id handed out by enqueue. It is pre-incremented there, so the first id is 1 and -1
     * stays free to signal rejection.
     */
    private int requestCounter = 0;
    /**
     * Built once by ensureDownloader; it is null until the first call to enqueue or enqueueRaw.
     */
    private BaseDownloader downloader;

    private Context mAppContext;

    /**
     * Keyed by request id. cancel and pause test for a key here to decide whether an id is still
     * live.
     */
    private SparseArray<BaseDownloader.SimpleDownloadListener> listeners = new SparseArray<>();
    private SparseArray<String> urls = new SparseArray<>();
    /**
     * Holds the referer only when it was non-empty, so lookups may return null, and that null is
     * passed on as the tag.
     */
    private SparseArray<String> tags = new SparseArray<>();

    private IChannelConfig config;

    /**
     * Must run before any download, since ensureDownloader and getDownloader both hand mAppContext
     * on.
     */
    @Override
    public void onCreate(IModularContext context) {
        mAppContext = context.getRootContext();
        config = context.getConfig(IChannelConfig.class);
    }

    @Override
    public void onDestroy(IModularContext context) {
        // Pause all running tasks; pause() removes the entry, so walk backwards.
        for (int i = listeners.size() - 1; i >= 0; --i) {
            pause(listeners.keyAt(i));
        }
    }

    /**
     * Initialises the factory, routes its logging through LoggerAdapter and configures a single
     * downloader. Later calls find downloader non-null and do nothing.
     */
    private void ensureDownloader() {
        if (downloader == null) {
            DownloaderFactory.init(mAppContext);
            Logger.setLogger(new LoggerAdapter());
            downloader = DownloaderFactory.createDownloader("DownloadService");

            downloader.setUrlResolver(new UrlResolver() {
                @Override
                public String extractPath(String url) {
                    // Key is the last two path segments, without the query.
                    int ext = url.indexOf("?");
                    if (ext > 0) {
                        url = url.substring(0, ext);
                    }

                    int lastSlash = url.lastIndexOf("/");
                    int lastSlash2 = url.lastIndexOf("/", lastSlash - 1);

                    int index = lastSlash > 7 ? lastSlash2 : lastSlash;
                    if (index > 0) {
                        url = url.substring(index + 1);
                    }

                    return url;
                }
            });
            // This strategy leaves the host and the request unchanged and picks COMMON for every
            // url.
            downloader.setConnectionStrategy(new DownloadStrategy() {
                @Override
                public String resolveHost(String url) {
                    return url;
                }

                @Override
                public void prepareRequest(String url, String path, HttpRequest request) {
                    // do nothing
                }

                @Override
                public DownloadStrategy.StrategyType getStrategyType(String url, String path) {
                    return DownloadStrategy.StrategyType.COMMON;
                }
            });
            downloader.enableResume(true);
        }
    }

    /**
     * Removes the id from all three arrays. SparseArray.remove on a missing key does nothing, so
     * repeated calls for the same id have no further effect.
     */
    private void removeTask(int index) {
        AppLogger.i("DownloadService", "clear by index:" + index);
        listeners.remove(index);
        urls.remove(index);
        tags.remove(index);
    }

    /**
     * Returns the new request id, or -1 when the url is empty or fails the network-url check. A
     * null listener throws instead of returning.
     */
    public int enqueue(final DownloadRequest request, String path, final DownloadServiceListener listener) {
        if (listener == null) {
            throw new IllegalStateException("DownloadServiceListener can't be null!");
        }
        ensureDownloader();

        final String url = request.getUrl();
        if (TextUtils.isEmpty(url)) {
            return -1;
        }

        String validUrl = url;
        if (!validUrl.startsWith("http://") && !validUrl.startsWith("https://")) {
            validUrl = "http://" + validUrl;
        }
        if (!DownloadUtils.isValidNetworkUrl(validUrl)) {
            AppLogger.i("DownloadService", "invalid url");
            return -1;
        }
        final boolean silent = request.silent;

        final int requestId = ++requestCounter;
        // One Bundle per request, seeded with the request's extras plus "index". Every callback
        // writes to and hands on this same object, so later callbacks see keys that earlier ones
        // wrote.
        final Bundle bundle = new Bundle();
        if (request.getExtra() != null)
            bundle.putAll(request.getExtra());
        bundle.putInt("index", requestId);
        final BaseDownloader.SimpleDownloadListener downloadListener = new BaseDownloader.SimpleDownloadListener() {
            @Override
            public void onDownloadCanceled(String url) {
                removeTask(requestId);
                // Cancellation reports errorCode -5, with the http code and state both -1.
                listener.onUnFinish(-5, -1, -1, bundle);
            }

            @Override
            public void onDownloadFailed(String url, DownloadResult downloadJob) {
                removeTask(requestId);
                // With a null result both codes stay 0, which no branch below matches, so the call
                // ends with errorCode -2.
                int errorCode = 0;
                int httpCode = 0;
                if (downloadJob != null) {
                    errorCode = downloadJob.getStatus().getFailReason();
                    httpCode = downloadJob.getStatus().httpStatus;
                    bundle.putLong("size", downloadJob.getContent().size);
                    bundle.putLong("writesize", downloadJob.getContent().writesize);
                }
                bundle.putString("downloadUrl", url);
                int state = 0;

                AppLogger.i("DownloadService", "error:" + errorCode + " http:" + httpCode);

                // Fail reasons 5, 2, 16 and 3 are tested before the HTTP status and the rest after
                // it. So reason 7 with http 404 yields -4 and state 0, not -1 and state 2. Http
                // 503 with any reason other than those four yields -3, and 400 itself is not
                // caught by the > 400 test.
                if (errorCode == 5) {
                    errorCode = -13;
                } else if (errorCode == 2) {
                    errorCode = -6;
                    state = 6;
                } else if (errorCode == 16) {
                    errorCode = -16;
                } else if (errorCode == 3) {
                    errorCode = -14;
                } else if (httpCode >= 500) {
                    errorCode = -3;
                } else if (httpCode > 400) {
                    errorCode = -4;
                } else if (errorCode == 7) {
                    errorCode = -1;
                    state = 2;
                } else if (errorCode == 4) {
                    errorCode = -8;
                    state = 9;
                } else if (errorCode == 15) {
                    errorCode = -10;
                    state = 17;
                } else if (errorCode == 6) {
                    errorCode = -12;
                    state = 100;
                } else if (errorCode == 11) {
                    state = 4;
                } else if (errorCode == 8) {
                    state = 1;
                } else if (errorCode == 10) {
                    state = 3;
                } else if (errorCode == 9) {
                    state = 12;
                } else if (errorCode == 12) {
                    state = 10;
                } else if (errorCode == 13) {
                    state = 11;
                } else if (errorCode == 14) {
                    state = 18;
                } else {
                    errorCode = -2;
                }
                listener.onUnFinish(errorCode, httpCode, state, bundle);
            }

            @Override
            public void onDownloadSucceed(String url, DownloadResult downloadJob) {
                // The report's durations are added only when a report exists. Size, writesize and
                // md5 are always added, while check, extraMessage and sizeLog are added only when
                // non-empty.
                removeTask(requestId);
                DownloadError downloadError = downloadJob.getReport();
                if (downloadError != null) {
                    bundle.putLong("utime", downloadError.totalDuration);
                    bundle.putLong("recvtime", downloadError.recvResponseTime);
                    bundle.putLong("connecttime", downloadError.connectTime);
                }
                bundle.putLong("size", downloadJob.getContent().size);
                bundle.putLong("writesize", downloadJob.getContent().writesize);
                if (!TextUtils.isEmpty(downloadJob.getContent().serverCheck)) {
                    bundle.putString("check", downloadJob.getContent().serverCheck);
                }
                bundle.putString("md5", downloadJob.getContent().serverMD5);
                if (!TextUtils.isEmpty(downloadJob.getExtraMessage())) {
                    bundle.putString("extraMessage", downloadJob.getExtraMessage());
                }
                if (!TextUtils.isEmpty(downloadJob.sizeLog)) {
                    bundle.putString("sizeLog", downloadJob.sizeLog);
                }

                if (listener != null) {
                    // Success reports errorCode 0 and state 0 along with the result's HTTP status.
                    listener.onFinish(0, downloadJob.getStatus().httpStatus, 0, bundle);
                }
                ConnectivityChecker.resetNetworkState(true);
            }

            @Override
            public void onStreamData(String url, byte[] bytes, int length) {
                if (listener != null) {
                    listener.onDataReceived(bundle, bytes, length);
                }
            }

            @Override
            public void onDownloadProgress(String url, long totalLen, long downloadLen, long writeLen) {
                // writesize is overwritten on every progress tick until a final result replaces
                // it.
                bundle.putLong("writesize", writeLen);
                if (listener != null) {
                    listener.onDownloading(bundle, downloadLen, totalLen);
                }
            }
        };

        DownloadOptions download;
        // With paused set, the task runs in stream mode with an empty destination array, the path
        // given through setFilePath and reading starting at startOffset. Otherwise path is the
        // only destination.
        if (request.paused) {
            download = new DownloadOptions(validUrl, new String[]{}, false, downloadListener);
            download.downloadMode = BaseDownloader.DownloadMode.StreamMode;
            download.downloadSize = request.downloadSize;
            download.urgent = request.cancelled;
            download.retry = request.finished;
            download.background = request.failed;
            download.setFilePath(path);
            download.rangeStart = request.startOffset;
        } else {
            download = new DownloadOptions(validUrl, new String[]{path}, false, downloadListener);
        }
        download.tag = request.referer;
        download.enabled = request.resumable;
        download.mode = request.priority;

        // Any priority other than 1 or 4 is forced to mode 2; for example, 3 becomes 2 while 4
        // stays 4.
        if (1 != request.priority && 4 != request.priority) {
            download.mode = 2;
        }

        HashMap<String, String> requestHeaders = request.getHeaders();
        if (requestHeaders != null && requestHeaders.size() > 0) {
            for (Map.Entry<String, String> pair : requestHeaders.entrySet()) {
                AppLogger.i("DownloadService", pair.getKey() + "+" + pair.getValue());
                download.addHeader(pair.getKey(), pair.getValue());
            }
        }

        download.showNotification = request.showNotification;

        downloader.submitTask(download, silent);

        // The listener, url and tag are recorded only after submission. cancel, pause and
        // updateSize look them up here by id.
        listeners.put(requestId, downloadListener);
        urls.put(requestId, validUrl);
        if (!TextUtils.isEmpty(request.referer)) {
            tags.put(requestId, request.referer);
        }
        return requestId;
    }

    /**
     * Hands url, path and listener straight to the downloader without recording them in the three
     * arrays. Returns -1 when downloadAsync returns false.
     */
    public int enqueueRaw(String url, String path, BaseDownloader.SimpleDownloadListener downloadListener) {
        ensureDownloader();

        if (!downloader.downloadAsync(url, path, downloadListener)) {
            return -1;
        }
        return requestCounter++;
    }

    public void cancel(int index) {
        // Unknown or already-ended ids return at once. Otherwise the stored url, tag and listener
        // identify the task to cancel, and the id is then cleared.
        if (listeners.indexOfKey(index) == -1)
            return;
        BaseDownloader.SimpleDownloadListener downloadListener = listeners.get(index);
        String url = urls.get(index);
        String tag = tags.get(index);
        downloader.cancel(url, tag, downloadListener);
        removeTask(index);
    }

    public void pause(int index) {
        // Uses the same lookup as cancel but calls abort; onDestroy calls this for every live id.
        if (listeners.indexOfKey(index) == -1)
            return;
        BaseDownloader.SimpleDownloadListener downloadListener = listeners.get(index);
        String url = urls.get(index);
        String tag = tags.get(index);
        downloader.abort(url, tag, downloadListener);
        removeTask(index);
    }

    /**
     * An unknown id has no url, so the call logs and returns. Otherwise the expected size is given
     * to the downloader for that url.
     */
    public void updateSize(int index, long size) {
        String url = urls.get(index);
        if (TextUtils.isEmpty(url)) {
            AppLogger.i("DownloadService", "set size fail, no such id:" + index);
            return;
        }
        downloader.setExpectedSize(url, size);
    }

    /**
     * A Single over enqueueRaw that emits the DownloadResult on success. On failure it emits a
     * DownloadServiceException carrying the fail reason, or 0 when there is no result.
     */
    public Single<DownloadResult> downloadRx(String url, String path) {
        return Single.create(new SingleOnSubscribe<DownloadResult>() {
            private int currentIndex = -1;

            @Override
            public void subscribe(SingleEmitter<DownloadResult> emitter) {
                int index = enqueueRaw(url, path, new BaseDownloader.SimpleDownloadListener() {
                    @Override
                    public void onDownloadCanceled(String url) {
                        emitter.tryOnError(null);
                    }

                    @Override
                    public void onDownloadFailed(String url, DownloadResult downloadJob) {
                        emitter.tryOnError(new DownloadServiceException(downloadJob != null ? downloadJob.getStatus().getFailReason() : 0));
                    }

                    @Override
                    public void onDownloadSucceed(String url, DownloadResult downloadJob) {
                        emitter.onSuccess(downloadJob);
                    }

                    @Override
                    public void onDownloadProgress(String url, long total, long downloaded, long written) {
                    }
                });
                // Submission was refused, so no callback will arrive and the error is emitted here
                // with code 6.
                if (index == -1) {
                    emitter.onError(new DownloadServiceException(6));
                } else {
                    currentIndex = index;
                }

                emitter.setDisposable(new Disposable() {
                    @Override
                    public void dispose() {
                        currentIndex = -1;
                        cancel(currentIndex);
                    }

                    @Override
                    public boolean isDisposed() {
                        return currentIndex == -1;
                    }
                });
            }
        });
    }

    /**
     * Downloads url to path. Progress is told in percent; a failure becomes DownloadServiceException
     * with the code onUnFinish reports, and disposing cancels the download.
     */
    public Single<DownloadInfo> download(final String url, final String path, final Function1<? super Integer, Unit> progress) {
        return Single.create(new SingleOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(final SingleEmitter<DownloadInfo> emitter) {
                final int index = enqueue(new DownloadRequest(url), path, new DownloadServiceListener() {
                    @Override
                    public void onFinish(int errorCode, int httpCode, int state, Bundle extra) {
                        emitter.onSuccess(new DownloadInfo(path, extra));
                    }

                    @Override
                    public void onUnFinish(int errorCode, int httpCode, int state, Bundle extra) {
                        emitter.tryOnError(new DownloadServiceException(errorCode));
                    }

                    @Override
                    public boolean onDownloading(Bundle extra, long downloadLen, long totalLen) {
                        // Progress is skipped while totalLen is 0 or less. Otherwise it is
                        // computed in long arithmetic, so 512 of 2048 bytes gives 25.
                        if (progress != null && totalLen > 0) {
                            progress.invoke((int) (downloadLen * 100 / totalLen));
                        }
                        return true;
                    }
                });
                // A rejected url never reaches a callback, so the failure is emitted here with
                // code 6 and no canceller is registered.
                if (index == -1) {
                    emitter.tryOnError(new DownloadServiceException(6));
                    return;
                }
                // Disposing cancels through the id, and cancel ignores the id once a terminal
                // callback has cleared it.
                emitter.setCancellable(new io.reactivex.functions.Cancellable() {
                    @Override
                    public void cancel() {
                        DownloadService.this.cancel(index);
                    }
                });
            }
        });
    }

    /**
     * Separate from downloader and built lazily by getDownloader, with no state shared between the
     * two.
     */
    private QzDownloader qzDownloader;

    /**
     * The index-based downloader the players and the first-piece cache use, made on first use.
     */
    public synchronized QzDownloader getDownloader() {
        // Being synchronized, concurrent first calls create only one instance.
        if (qzDownloader == null) {
            qzDownloader = new QzDownloader(mAppContext);
        }
        return qzDownloader;
    }

    /**
     * A finished download: the file and the facts onFinish reports (size, md5, times).
     */
    public static final class DownloadInfo {
        public final String path;
        /**
         * For download() this is the same Bundle the request's listener filled, including "index".
         */
        public final Bundle extra;

        DownloadInfo(String path, Bundle extra) {
            this.path = path;
            this.extra = extra;
        }
    }
}

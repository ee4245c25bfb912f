/*
 * Streams one audio chunk into a local buffer file through the download service, and turns the
 * service's callbacks into Loader.Listener events. startLoading waits on a new thread for a
 * StreamingRequest, builds a DownloadRequest from it and the chunk, and enqueues it with this
 * object as the service listener. onDownloading, onFinish and onUnFinish then report progress,
 * completion, a restart after a short write, or a mapped error. A static map keyed by source Uri
 * holds at most one registered loader per Uri; when two loaders reach the same Uri, the one with
 * the higher creation index keeps running and the other is shut down. prepare must run before
 * startLoading, because it resets the task id, the loading flag and the retry count, and creates
 * the buffer file.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.upstream;

import android.net.Uri;
import android.os.Bundle;

import com.tencent.blackkey.apn.ApnHelper;
import com.tencent.blackkey.backend.frameworks.downloadservice.DownloadRequest;
import com.tencent.blackkey.backend.frameworks.downloadservice.DownloadService;
import com.tencent.blackkey.backend.frameworks.downloadservice.DownloadServiceListener;
import com.tencent.blackkey.backend.frameworks.network.connectivity.ConnectivityChecker;
import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.StatKeys;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.utils.HostResolver;
import com.tencent.blackkey.media.player.Collectable;
import com.tencent.blackkey.media.player.ErrorUploadCollector;
import com.tencent.blackkey.media.player.PlayerInfoCollector;
import com.tencent.blackkey.media.player.error.FileException;
import com.tencent.blackkey.media.player.error.HttpReadException;
import com.tencent.blackkey.media.player.upstream.Limitable;
import com.tencent.qqmusic.mediaplayer.upstream.Chunk;
import com.tencent.qqmusic.mediaplayer.upstream.Loader;
import com.tencent.qqmusic.mediaplayer.upstream.StreamingRequest;
import com.tencent.qqmusic.mediaplayer.upstream.WriteException;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads stuff using DownLoadService
 *
 */
public class DownloadServiceLoader extends DownloadServiceListener implements Collectable, Limitable, Loader {
    /**
     * Hook that may replace the prepared DownloadRequest just before it is enqueued; its return
     * value is used in place of the argument.
     */
    public interface DownloadRequestInterceptor {
        DownloadRequest intercept(DownloadRequest originalRequest);
    }

    /**
     * Listener that also receives the raw info Bundle the download service passes with each finish
     * or unfinish callback, before completion or an error is reported.
     */
    public interface DownloadServiceLoaderListener extends Loader.Listener {
        void onDownloadInfo(Bundle bundle);
    }

    /**
     * Error for result states that onUnFinish does not map to a more specific type (out of memory
     * and unknown states); it keeps the three service codes as public fields so callers can
     * inspect them.
     */
    public static class DownloadStateException extends IOException {
        DownloadStateException(String detailMessage, int resultState, int respCode, int errorCode) {
            super(detailMessage + ". resultState: " + resultState + ", respCode: " + respCode + ", errorCode: " + errorCode);
            this.resultState = resultState;
            this.respCode = respCode;
            this.errorCode = errorCode;
        }

        public final int resultState;
        public final int respCode;
        public final int errorCode;

        @Override
        public String getLocalizedMessage() {
            // Short localized message that joins the three codes with underscores, e.g.
            // resultState -7, respCode 200 and errorCode 3 give 下载错误(-7_200_3).
            return "下载错误(" + resultState + "_" + respCode + "_" + errorCode + ")";
        }
    }

    /**
     * Shared counter appended to each request's referer, so every request built in this process
     * gets a distinct key.
     */
    private static final AtomicInteger sUrlKeySeq = new AtomicInteger();
    /**
     * Gives each loader a creation index; a higher index means the loader was created later, and
     * the index decides which loader survives a Uri clash in startLoading.
     */
    private static final AtomicInteger sLoaderIndexSeq = new AtomicInteger();
    /**
     * Registry of the loader that currently owns a download for each source Uri. Entries are added
     * once a task is enqueued; resetState and cancelLoading remove with remove(key, this), so they
     * never drop another loader's entry.
     */
    private static final Map<Uri, DownloadServiceLoader> activeLoaders = new ConcurrentHashMap<>();

    private final int loaderIndex;
    private final DownloadService downloadService;
    private final Observable<StreamingRequest> requestSource;
    private final File bufferFile;
    private final DownloadServiceLoaderListener listener;
    private final DownloadRequestInterceptor requestInterceptor;
    /**
     * Download service task id, or -1 while no task is pending; cancelLoading and setTargetSize
     * branch on it.
     */
    private int taskId;
    private boolean loading;
    private Uri sourceUri;
    /**
     * Set by shutdown and never cleared; it is passed to onLoadCancelled and makes onUnFinish drop
     * errors after a shutdown.
     */
    private boolean terminated;
    private int retryCount;
    private long connectTime;
    /**
     * Largest byte limit sent to the service so far for the current request; setTargetSize only
     * raises it.
     */
    private long targetSize;
    private long downloadSize;
    private boolean hijacked;
    /**
     * Restarts done after short writes since the last prepare; onFinish stops restarting at 10.
     */
    private int loadRetryCount;
    /**
     * Last upstream size reported by onDownloading; onFinish uses it to work out the expected size
     * of an open-ended chunk.
     */
    private long upstreamSize;

    private io.reactivex.disposables.Disposable uriFetchingTask;
    private Chunk loadingChunk;

    public DownloadServiceLoader(
            DownloadService downloadService,
            Observable<StreamingRequest> requestSource,
            File bufferFile,
            DownloadServiceLoaderListener listener,
            DownloadRequestInterceptor requestInterceptor
    ) {
        this.loaderIndex = sLoaderIndexSeq.getAndIncrement();
        this.downloadService = downloadService;
        this.requestSource = requestSource;
        this.bufferFile = bufferFile;
        this.listener = listener;
        this.requestInterceptor = requestInterceptor;
    }

    @Override
    public void prepare() throws IOException {
        taskId = -1;
        loading = false;
        loadRetryCount = 0;
        // Fails only when the file is missing and cannot be created; an existing file is reused as
        // it is.
        if (!bufferFile.exists() && !bufferFile.createNewFile()) {
            throw new IOException("failed to create buffer file!");
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void cancelLoading() {
        boolean notify;
        // With a task pending, this only asks the service to pause it and does not tell the
        // listener; onUnFinish reports a cancellation if the service then ends the task with
        // result state -5.
        if (taskId != -1) {
            int taskId = this.taskId;
            downloadService.pause(taskId);
            AppLogger.i("DownloadServiceLoader", "[cancelLoading] cancel pending: " + taskId);
            notify = false;
        } else {
            // No task yet means the request may still be resolving, so the pending subscription is
            // disposed, this loader's registry entry is dropped and the cancellation is reported
            // at once.
            notify = true;
            if (uriFetchingTask != null && !uriFetchingTask.isDisposed()) {
                uriFetchingTask.dispose();
                AppLogger.i("DownloadServiceLoader", "[cancelLoading] cancel uriFetchingTask");
            } else if (uriFetchingTask == null) {
                AppLogger.w("DownloadServiceLoader", "[cancelLoading] unexpected state! uriFetchingTask is null!");
            }
            if (sourceUri != null) {
                activeLoaders.remove(sourceUri, this);
            }
        }
        if (notify) {
            listener.onLoadCancelled(terminated);
        }
    }

    @Override
    public void startLoading(Chunk chunk) {
        AppLogger.i("DownloadServiceLoader", "[startLoading] loading StreamingRequest...");
        // loading is set before the request arrives, so isLoading is already true while the Uri is
        // still being fetched.
        loading = true;
        loadingChunk = chunk;
        // The request source is subscribed on a new thread, so both consumers below run there and
        // not on the caller's thread; the disposable is kept so cancelLoading can stop a fetch
        // that has not produced a request yet.
        uriFetchingTask = requestSource.subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(
                new Consumer<StreamingRequest>() {
                    @Override
                    public void accept(StreamingRequest streamRequest) throws Exception {
                        AppLogger.i("DownloadServiceLoader", "[onNext] got StreamingRequest: " + streamRequest);
                        Uri uri = streamRequest.uri;

                        sourceUri = uri;
                        DownloadRequest requestMsg = new DownloadRequest(sourceUri.toString());
                        // The chunk used here is the one passed to this call, so a restart from
                        // onFinish builds its request from the shortened chunk.
                        requestMsg = prepareDownloadRequest(requestMsg, chunk, streamRequest);

                        // stop same task or a younger brother.
                        DownloadServiceLoader loader = activeLoaders.remove(sourceUri);
                        // The previous registrant for this Uri was taken out of the map above;
                        // each branch decides whether it or this loader goes on.
                        if (loader != null) {
                            if (loader == DownloadServiceLoader.this) {
                                AppLogger.i("DownloadServiceLoader", "[onNext] do not shutdown myself.");
                            } else if (DownloadServiceLoader.this.loaderIndex < loader.loaderIndex) {
                                AppLogger.i("DownloadServiceLoader", "[onNext] do not shutdown my big brother but my self.");
                                try {
                                    shutdown();
                                } catch (InterruptedException e) {
                                    AppLogger.w("DownloadServiceLoader", "[onNext] failed to shutdown myself!", e);
                                }
                                activeLoaders.put(sourceUri, loader);
                                return;
                            } else {
                                // The registrant is older, so it is shut down and this loader
                                // takes over the Uri.
                                AppLogger.w("DownloadServiceLoader", "[onNext] abort task now with same uri: %s, taskId: %d", sourceUri, loader.taskId);
                                try {
                                    loader.shutdown();
                                } catch (InterruptedException e) {
                                    AppLogger.w("DownloadServiceLoader", "[onNext] failed to shutdown the same task!", e);
                                }
                            }
                        }

                        HttpReadException ex = null;
                        // A negative return is a failure code; any other value is the new task id,
                        // and only then is this loader registered for the Uri.
                        int ret = downloadService.enqueue(requestMsg, bufferFile.getAbsolutePath(), DownloadServiceLoader.this);
                        if (ret < 0) {
                            loading = false;
                            // With no network the error carries -12 instead of the service code,
                            // and the QQMusicSongLoader proxy treats -12 as a network problem and
                            // does not try another CDN.
                            if (!ApnHelper.isNetworkAvailable()) {
                                ex = new HttpReadException("network not available", uri, 0, -12);
                            } else {
                                ex = new HttpReadException("download service returns an error", uri, 0, ret);
                            }
                        } else {
                            taskId = ret;
                            activeLoaders.put(DownloadServiceLoader.this.sourceUri, DownloadServiceLoader.this);
                            AppLogger.i("DownloadServiceLoader", "[onNext] download task created: " + taskId + ", my index: " + DownloadServiceLoader.this.loaderIndex);
                        }
                        if (null != ex) {
                            AppLogger.e("DownloadServiceLoader", "[onNext] failed to create download task!", ex);
                            // The HttpReadException is wrapped as the cause, which is where
                            // listeners such as QQMusicSongLoader's proxy look for it.
                            listener.onLoadError(new IOException("failed to start download!", ex));
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogger.e("DownloadServiceLoader", "[onError] failed to load StreamingRequest!", throwable);
                        // A failed request source ends loading with no task created; an exception
                        // thrown by the listener is caught and only logged.
                        loading = false;
                        try {
                            listener.onLoadError(new IOException("failed to get source uri!", throwable));
                        } catch (Throwable t) {
                            AppLogger.e("DownloadServiceLoader", "[onError] failed to propagate error to listener", t);
                        }
                    }
                });
    }

    @Override
    public void shutdown() throws InterruptedException {
        // terminated is set before cancelling, so the onLoadCancelled call and any later
        // onUnFinish both see it.
        terminated = true;
        loading = false;
        cancelLoading();
    }

    @Override
    public long getUpstreamSize() {
        return upstreamSize;
    }

    @Override
    public boolean onDownloading(Bundle bundle, long fileSize, long upstreamSize) {
        // The upstream size is stored even when fileSize is 0, and in that case no progress is
        // reported.
        this.upstreamSize = upstreamSize;
        if (fileSize == 0L) {
            return false;
        }

        downloadSize = bundle.getLong("writesize");
        // Progress is reported as fileSize - 8192 out of fileSize - 1, not from the written byte
        // count; e.g. fileSize 100000 reports 91808 of 99999.
        listener.onLoadProgress(fileSize - 8192, fileSize - 1);
        return false;
    }

    @Override
    public void onFinish(int resultState, int respCode, int errorCode, Bundle bundle) {
        AppLogger.i("DownloadServiceLoader", "[onFinish] resultState: %d, respCode: %d, errorCode: %d, key: %s", resultState, respCode, errorCode, bundle);
        // State is reset first, so the task id is -1 and the Uri entry is released before the
        // listener can start another load.
        resetState();

        listener.onDownloadInfo(bundle);

        // The hijack flag and retry count read here are later reported by
        // accept(PlayerInfoCollector); the connect time is only kept in its field.
        connectTime = bundle.getLong("connecttime");
        hijacked = bundle.getInt("hijack") == 1;
        retryCount = bundle.getInt("retry");

        if (null == loadingChunk) {
            throw new AssertionError("a loadingChunk must be set before downloading!");
        }

        long writeSize = bundle.getLong("writesize");
        // A chunk size of -1 means read to the end, so the expected size is the upstream size
        // minus the chunk start; e.g. upstream 5,000,000 and start 1,000,000 expect 4,000,000
        // bytes.
        long expectedWriteSize = loadingChunk.size == -1 ? (upstreamSize - loadingChunk.start) : loadingChunk.size;

        // verify integrality

        if (writeSize < expectedWriteSize) {
            // After 10 restarts since prepare, a short result is reported as complete anyway.
            if (loadRetryCount >= 10) {
                AppLogger.w("DownloadServiceLoader", "[onFinish] loadRetryCount reached limit! Just let it be.");
                listener.onLoadCompleted();
            } else {
                // The load restarts from where writing stopped: e.g. chunk start 0, size 1,000,000
                // and 600,000 bytes written give a new chunk at 600,000 of size 400,000, while an
                // open-ended chunk keeps size -1.
                long newUpstreamLength = loadingChunk.size == -1 ? -1L : loadingChunk.size - writeSize;
                Chunk newLoadingChunk = new Chunk(
                        loadingChunk.tag,
                        loadingChunk.start + writeSize,
                        newUpstreamLength
                );
                AppLogger.w(
                        "DownloadServiceLoader",
                        "[onFinish] loader finished unexpectedly. actual write: %d, expected: %d. Restarting new loading: %s. loadRetryCount: %d",
                        writeSize,
                        expectedWriteSize,
                        newLoadingChunk,
                        loadRetryCount
                );
                // startLoading replaces loadingChunk and subscribes to the request source again
                // for the retry; the counter is raised only after that call returns.
                startLoading(newLoadingChunk);
                loadRetryCount++;
            }
        } else {
            listener.onLoadCompleted();
        }
    }

    @Override
    public void onUnFinish(int resultState, int respCode, int errorCode, Bundle bundle) {
        String detail = "resultState = [" + resultState + "]. respCode = [" + respCode + "]. errorCode = [" + errorCode + "]. terminated = [" + terminated + "].";
        AppLogger.i("DownloadServiceLoader", "[onUnFinish] current task id: " + taskId + ", callback id: " + bundle.getInt("index") + ", detail: " + detail);

        resetState();

        listener.onDownloadInfo(bundle);

        // Result state -5 is reported as a cancellation, whether or not shutdown was called.
        if (resultState == -5) {
            listener.onLoadCancelled(terminated);
        } else {
            // Any other failure after a shutdown is dropped without a listener call.
            if (terminated) {
                AppLogger.i("DownloadServiceLoader", "[onUnFinish] terminated. ignore.");
                return;
            }

            IOException ex;

            switch (resultState) {
                // HttpReadException cases carry the HTTP response code and the result state, and
                // are wrapped in an IOException so the QQMusicSongLoader proxy can read them from
                // the cause.
                case -8:
                    ex = new IOException(
                            new HttpReadException("downloader sys error: " + detail, sourceUri, respCode, resultState)
                    );
                    break;
                case 5:
                case -16:
                case -14:
                case -13:
                case -12:
                case -4:
                case -3:
                case -2:
                case -1:
                case 9:
                case 10:
                case 11:
                case 12:
                case 15:
                    ex = new IOException(
                            new HttpReadException("failed to read: " + detail, sourceUri, respCode, resultState)
                    );
                    break;
                case 14:
                    ex = new IOException(
                            new HttpReadException("downloader state error: " + detail, sourceUri, respCode, resultState)
                    );
                    break;
                case 13:
                    ex = new IOException(
                            new WriteException("failed to write: " + detail)
                    );
                    break;
                case -6:
                    ex = new IOException(
                            new FileException(
                                    bufferFile.getAbsolutePath()
                            )
                    );
                    break;
                // Out-of-memory and unmapped states are passed unwrapped as
                // DownloadStateException, which keeps all three codes.
                case -7:
                    ex = new DownloadStateException("oom: " + detail, resultState, respCode, errorCode);
                    break;
                default:
                    ex = new DownloadStateException("unknown error: " + detail, resultState, respCode, errorCode);
                    break;
            }
            // Connectivity is checked again only for result state -1; the returned value is not
            // used here.
            if (-1 == resultState) {
                ConnectivityChecker.isNetworkAvailable(true);
            }
            listener.onLoadError(ex);
        }
    }

    @Override
    public void accept(PlayerInfoCollector c) {
        // The retry count is always recorded; the URI-based stats are recorded only once a source
        // Uri has been received.
        c.putInt(StatKeys.INSTANCE.getRetryKey(), retryCount);
        if (null != sourceUri) {
            c.putString(StatKeys.INSTANCE.getHost(), sourceUri.getHost());
            c.putString(StatKeys.INSTANCE.getVkeyKey(), sourceUri.getQueryParameter("vkey"));
            c.putString(StatKeys.INSTANCE.getCdn(), sourceUri.getHost());
            try {
                // A failed or timed-out host lookup records an empty IP, so the lookup does not
                // stop the rest of the collection.
                c.putString(StatKeys.INSTANCE.getCdnIpKey(), HostResolver.instance.resolveHost(sourceUri.getHost(), 100L));
            } catch (Throwable e) {
                c.putString(StatKeys.INSTANCE.getCdnIpKey(), "");
            }
            c.putLong(StatKeys.INSTANCE.getDownSizeKey(), downloadSize);
            c.putInt(StatKeys.INSTANCE.getHijackFlagKey(), hijacked ? 1 : 0);
        }
    }

    @Override
    public void accept(ErrorUploadCollector collector) {
        // Diagnostic snapshot for error reports, including the whole active-loader registry.
        collector.putString("loadTaskId", String.valueOf(taskId));
        collector.putString("loading", String.valueOf(loading));
        collector.putString("loaders", String.valueOf(activeLoaders));
        if (null != uriFetchingTask) {
            collector.putString("uriFetchingTask", String.valueOf(uriFetchingTask.isDisposed()));
        }
    }

    @Override
    public void setTargetSize(long limit) {
        // Only an active task is updated, and only upward: e.g. targetSize 500,000 and limit
        // 800,000 call updateSize and store 800,000, while a limit of 300,000, or any limit with
        // no task, is ignored.
        if (taskId != -1 && limit > targetSize) {
            downloadService.updateSize(taskId, limit);
            targetSize = limit;
        }
    }

    /**
     * Called from both finish callbacks; it uses remove(key, this) so that a loader which has
     * taken over the Uri keeps its entry.
     */
    private void resetState() {
        taskId = -1;
        loading = false;
        if (null != sourceUri) {
            activeLoaders.remove(sourceUri, this);
        }
    }

    private DownloadRequest prepareDownloadRequest(DownloadRequest requestMsg, Chunk chunk, StreamingRequest streamingRequest) {
        int cdnKey = sUrlKeySeq.getAndAdd(1);

        requestMsg.paused = true;
        requestMsg.finished = true;
        // The sequence number makes each request's referer differ, e.g. the third request built in
        // the process gets &download_url_key=2.
        requestMsg.referer = requestMsg.getUrl() + "&download_url_key=" + cdnKey;
        // The download starts at the chunk's byte offset; the streaming request's headers are
        // copied before the interceptor runs, so the interceptor sees them and may change them.
        requestMsg.startOffset = chunk.start;
        requestMsg.silent = true;

        if (streamingRequest.headers != null) {
            for (Map.Entry<String, String> en : streamingRequest.headers.entrySet()) {
                requestMsg.addHeader(en.getKey(), en.getValue());
            }
        }

        if (null != requestInterceptor) {
            requestMsg = requestInterceptor.intercept(requestMsg);
        }

        // targetSize is read after interception, so a changed downloadSize becomes the base that
        // setTargetSize must exceed.
        targetSize = requestMsg.downloadSize;

        AppLogger.i("DownloadServiceLoader", "[prepareDownloadRequest]  chunk = [" + chunk + "]. requestMsg = [" + requestMsg + "].");
        return requestMsg;
    }
}

/*
 * Loads a byte range of a stream into a local buffer file through a download service, after first
 * getting the source URI from an RxJava Observable. a(dataSpec) subscribes on a new thread, builds
 * a RequestMsg, settles clashes with other loaders of the same URI through the static
 * activeLoaders map, and starts a task whose id is kept in taskId. The callbacks a(Bundle, long,
 * long), a(int, ...) and b(int, ...) take progress and end results: a short write restarts loading
 * where it stopped, and failures become IOExceptions for the listener. prepare() must run before
 * loading, and shutdown() marks the loader terminated and cancels; stats and debug state leave
 * through acceptEditor and acceptWriter.
 */
package com.tencent.blackkey.backend.frameworks.playback.source.stream;

import android.net.Uri;
import android.os.Bundle;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.StatKeys;
import com.tencent.blackkey.common.json.NetworkProber;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.player.Collectable;
import com.tencent.blackkey.media.file.FileOperationWriter;
import com.tencent.blackkey.media.file.PreferenceEditor;
import com.tencent.blackkey.media.error.HttpReadException;
import com.tencent.blackkey.media.error.StorageFullException;
import com.tencent.blackkey.media.listener.ProgressListener;
import com.tencent.blackkey.apn.NetworkUtil;
import com.tencent.qqmusic.mediaplayer.upstream.l;
import com.tencent.qqmusic.mediaplayer.upstream.m;
import com.tencent.qqmusic.mediaplayer.upstream.o;
import com.tencent.qqmusic.module.common.connect.RequestMsg;
import com.tencent.qqmusic.qzdownloader.f_2;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StreamingDownloadLoader extends com.tencent.qqmusic.qzdownloader.b_2 implements Collectable, ProgressListener, l {
    private static final String TAG = "DownloadServiceLoader";

    /**
     * Process-wide counters: urlKeySeq numbers each prepared request URL, and taskIdSeq gives each
     * loader its creation order.
     */
    private static final AtomicInteger urlKeySeq = new AtomicInteger();
    private static final AtomicInteger taskIdSeq = new AtomicInteger();

    /**
     * Shared by all instances: maps a source URI to the loader whose download task for it was
     * started, so that loaders for the same URI can find and shut each other down.
     */
    private static final Map<Uri, StreamingDownloadLoader> activeLoaders = new ConcurrentHashMap<>();

    /**
     * Creation order of this loader; a smaller index means it was built earlier, and this decides
     * which of two loaders for one URI survives.
     */
    private final int index = taskIdSeq.getAndIncrement();
    private final f_2 downloadService;
    private final Observable<o> requestSource;
    private final File bufferFile;
    private final RequestModifier requestModifier;
    private final LoaderListener listener;

    /**
     * Task id from the download service, or -1 when no task is pending; it is set in the
     * subscriber and cleared by resetState.
     */
    private int taskId;
    private boolean loading;
    private io.reactivex.disposables.Disposable uriFetchingTask;
    private com.tencent.qqmusic.mediaplayer.upstream.b_2 loadingChunk;
    private int loadRetryCount;
    private boolean terminated;
    private Uri sourceUri;
    /**
     * Highest read position already passed to downloadService.k; it is seeded from the request's
     * downloadSize in prepareRequest.
     */
    private long lastOffset;
    private boolean hijacked;
    private long downloadSize;
    private long connectTime;
    private int retryCount;
    private long contentLength;

    public StreamingDownloadLoader(
            f_2 downloadService,
            Observable<o> requestSource,
            File bufferFile,
            LoaderListener listener,
            RequestModifier requestModifier) {

        this.downloadService = downloadService;
        this.requestSource = requestSource;
        this.bufferFile = bufferFile;
        this.listener = listener;
        this.requestModifier = requestModifier;
    }

    @Override
    public void prepare() throws IOException {
        // Must be called before loading: it clears the task id and the short-write retry counter,
        // and it makes sure the buffer file exists, throwing if the file cannot be created.
        taskId = -1;
        loading = false;
        loadRetryCount = 0;
        if (!bufferFile.exists() && !bufferFile.createNewFile()) {
            throw new IOException("failed to create buffer file!");
        }
    }

    @Override
    public boolean YD() {
        return loading;
    }

    @Override
    public void cancelLoading() {
        boolean notifyCanceled = true;

        // Read once into a local because the subscriber thread may write taskId between the check
        // and the call.
        int localTaskId = taskId;
        // With a live task the service is asked to cancel it, and the listener.cs call below is
        // skipped on this path.
        if (localTaskId != -1) {
            // pending.
            downloadService.jq(localTaskId);

            AppLogger.i(TAG, "[cancelLoading] cancel pending: " + localTaskId);
            notifyCanceled = false;
        } else {
            // No task yet means the URI fetch may still be running; disposing it keeps the
            // subscriber from starting a download.
            if (uriFetchingTask != null && !uriFetchingTask.isDisposed()) {
                uriFetchingTask.dispose();
                AppLogger.i(TAG, "[cancelLoading] cancel uriFetchingTask");
            } else if (uriFetchingTask == null) {
                AppLogger.w(TAG, "[cancelLoading] unexpected state! uriFetchingTask is null!");
            }

            // Removes the URI's entry from the shared map, whichever loader it points to.
            if (sourceUri != null) {
                activeLoaders.remove(sourceUri);
            }
        }

        if (notifyCanceled) {
            listener.cs(terminated);
        }
    }

    @Override
    public void a(final com.tencent.qqmusic.mediaplayer.upstream.b_2 dataSpec) {
        AppLogger.i(TAG, "[startLoading] loading StreamingRequest...");
        // Set before the async fetch so YD() reports true at once; loadingChunk is kept for the
        // short-write check in the finish callback.
        loading = true;
        loadingChunk = dataSpec;
        // The Observable is subscribed on a new thread, so onNext and onError run off the caller's
        // thread and this method returns at once.
        uriFetchingTask = requestSource
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new Consumer<o>() {
                    @Override
                    public void accept(o t) throws Exception {
                        AppLogger.i(TAG, "[onNext] got StreamingRequest: " + t);
                        sourceUri = t.uri;

                        RequestMsg msg = new RequestMsg(sourceUri.toString());
                        msg = prepareRequest(msg, dataSpec, t);

                        // remove old downloading
                        StreamingDownloadLoader loader = activeLoaders.remove(sourceUri);
                        if (loader != null) {
                            if (loader == StreamingDownloadLoader.this) {
                                AppLogger.i(TAG, "[onNext] do not shutdown myself.");
                            } else if (index < loader.index) {
                                AppLogger.i(TAG, "[onNext] do not shutdown my big brother but my self.");
                                try {
                                    shutdown();
                                } catch (InterruptedException e) {
                                    AppLogger.w(TAG, "[onNext] failed to shutdown myself!", e);
                                }
                                return;
                            } else {
                                AppLogger.w(TAG, "[onNext] abort task now with same uri: %s, taskId: %d", sourceUri, loader.taskId);
                                try {
                                    loader.shutdown();
                                } catch (InterruptedException e) {
                                    AppLogger.w(TAG, "[onNext] failed to shutdown the same task!", e);
                                }
                            }
                        }

                        // start downloading
                        int taskId = downloadService.a(msg, 3, bufferFile.getAbsolutePath(), StreamingDownloadLoader.this);
                        HttpReadException httpException = null;
                        // A negative id means no task was created: -12 is used when there is no
                        // network, otherwise the service's own value is kept as the error code.
                        if (taskId < 0) {
                            loading = false;
                            if (!NetworkUtil.isConnected()) {
                                httpException = new HttpReadException("network not available", sourceUri, 0, -12);
                            } else {
                                httpException = new HttpReadException("download service returns an error", sourceUri, 0, taskId);
                            }
                        } else {
                            StreamingDownloadLoader.this.taskId = taskId;
                            // Registered only after a task id exists, so the map holds only
                            // loaders with a started task.
                            activeLoaders.put(sourceUri, StreamingDownloadLoader.this);
                            AppLogger.i(TAG, "[onNext] download task created: " + StreamingDownloadLoader.this.taskId + ", my index: " + index);
                        }

                        if (httpException != null) {
                            AppLogger.e(TAG, "[onNext] failed to create download task!", httpException);
                            listener.b(new IOException("failed to start download!", httpException));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        AppLogger.e(TAG, "[onError] failed to load StreamingRequest!", e);

                        // Any error from the URI Observable ends loading; a failure inside the
                        // listener is logged instead of being rethrown into RxJava.
                        loading = false;
                        try {
                            listener.b(new IOException("failed to get source uri!", e));
                        } catch (Throwable notifyError) {
                            AppLogger.e(TAG, "[onError] failed to propagate error to listener", notifyError);
                        }
                    }
                });
    }

    @Override
    public void shutdown() throws InterruptedException {
        // terminated is set before cancelling, so cancelLoading passes true to listener.cs and b()
        // ignores later failures.
        terminated = true;
        loading = false;

        cancelLoading();
    }

    @Override
    public long Zn() {
        return contentLength;
    }

    @Override
    public boolean a(Bundle stat, long totalReadSize, long contentLength) {
        // Stored before the zero check so Zn() returns the length even when no bytes have arrived.
        this.contentLength = contentLength;
        if (totalReadSize == 0) {
            return false;
        }
        downloadSize = stat.getLong("writesize");
        // Reports the last 8192-byte window ending at the newest byte: with totalReadSize 100000
        // the range is 91808 to 99999. Both branches return false.
        listener.l(totalReadSize - 8192L, totalReadSize - 1);
        return false;
    }

    @Override
    public void a(int resultState, int respCode, int errorCode, Bundle stat) {
        AppLogger.i(TAG, "[onFinish] resultState: %d, respCode: %d, errorCode: %d, key: %s", resultState, respCode, errorCode, stat);
        // Clears the task first so the map and YD() no longer show it while the listener runs.
        resetState();

        listener.onStat(stat);
        connectTime = stat.getLong("connecttime");
        hijacked = stat.getInt("hijack") == 1;
        retryCount = stat.getInt("retry");

        // loadingChunk is set by a(dataSpec); reaching this point without it means the required
        // call order was broken.
        if (loadingChunk == null) {
            throw new AssertionError("a loadingChunk must be set before downloading!");
        }
        long writeSize = stat.getLong("writesize");
        long expectedSize;
        // An open-ended chunk (size -1) expects the rest of the content: with contentLength
        // 5000000 and baC 1000000 the expected size is 4000000.
        if (loadingChunk.size == -1) {
            expectedSize = contentLength - loadingChunk.baC;
        } else {
            expectedSize = loadingChunk.size;
        }

        // A short write restarts from the first unwritten byte, up to 10 times per prepare();
        // after that the partial result goes to listener.ZK the same way as a full one.
        if (writeSize < expectedSize) {
            // unexpected ending, restart loading.
            if (loadRetryCount >= 10) {
                AppLogger.w(TAG, "[onFinish] loadRetryCount reached limit! Just let it be.");
                listener.ZK();
            } else {
                // Example: size 500000, baC 100000 and writeSize 200000 give a new chunk at 300000
                // with 300000 bytes left; an open chunk stays -1.
                long newSize = loadingChunk.size == -1 ? -1 : (loadingChunk.size - writeSize);
                com.tencent.qqmusic.mediaplayer.upstream.b_2 tmp = new com.tencent.qqmusic.mediaplayer.upstream.b_2(loadingChunk.cMX, loadingChunk.baC + writeSize, newSize);
                AppLogger.w(TAG, "[onFinish] loader finished unexpectedly. actual write: %d, expected: %d. Restarting new loading: %s. loadRetryCount: %d",
                        writeSize, expectedSize, tmp, loadRetryCount);
                a(tmp);
                // a(tmp) only subscribes and returns, so the counter is raised before the
                // restarted task can finish.
                loadRetryCount++;
            }
        } else {
            listener.ZK();
        }
    }

    @Override
    public void b(int resultState, int respCode, int errorCode, Bundle stat) {
        String errStr = "resultState = [" + resultState + "]." +
                " respCode = [" + respCode + "]." +
                " errorCode = [" + errorCode + "]." +
                " terminated = [" + terminated + "].";

        // The backend index is read only for the log line.
        int callbackBackendId = stat.getInt("index");
        AppLogger.i(TAG, "[onUnFinish] current task id: " + taskId + ", callback id: " + callbackBackendId + ", detail: " + errStr);

        resetState();

        listener.onStat(stat);

        // Result -5 reaches listener.cs even after shutdown, because it is checked before the
        // terminated guard.
        if (resultState == -5) {
            listener.cs(terminated);
            return;
        }

        // After shutdown, other failures are dropped so no error reaches the listener.
        if (terminated) {
            AppLogger.i(TAG, "[onUnFinish] terminated. ignore.");
            return;
        }

        IOException e;
        // Most codes become an HttpReadException; 13 becomes a write error of type m, -6 a
        // storage-full error for the buffer file, and -7 and unknown codes a DownloadException
        // carrying all three codes.
        switch (resultState) {
            case -16:
            case -14:
            case -13:
            case -12:
            case -4:
            case -3:
            case -2:
            case -1:
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 15:
                e = new IOException(new HttpReadException("failed to read: " + errStr, sourceUri, respCode, resultState));
                break;
            case 14:
                e = new IOException(new HttpReadException("downloader state error: " + errStr, sourceUri, respCode, resultState));
                break;
            case 13:
                e = new IOException(new m("failed to write: " + errStr));
                break;
            case -7:
                e = new DownloadException("oom: " + errStr, resultState, respCode, errorCode);
                break;
            case -8:
                e = new IOException(new HttpReadException("downloader sys error: " + errStr, sourceUri, respCode, resultState));
                break;
            case -6:
                e = new IOException(new StorageFullException(bufferFile.getAbsolutePath()));
                break;
            default:
                e = new DownloadException("unknown error: " + errStr, resultState, respCode, errorCode);
                break;
        }

        if (resultState == -1) {
            com.tencent.qqmusiccommon.util.a_2.aEm();
        }

        listener.b(e);
    }

    @Override
    public void acceptEditor(PreferenceEditor bundle) {
        // The retry count is always written; the URI-based fields follow only once a source URI
        // was received.
        bundle.putInt(StatKeys.INSTANCE.getRetry(), retryCount);

        if (sourceUri != null) {
            // The host is written under both the host key and the CDN key.
            bundle.putString(StatKeys.INSTANCE.getHost(), sourceUri.getHost());
            bundle.putString(StatKeys.INSTANCE.getVkey(), sourceUri.getQueryParameter("vkey"));
            bundle.putString(StatKeys.INSTANCE.getCdn(), sourceUri.getHost());
            // Any throw from IP resolution leaves an empty CDN IP instead of failing the export.
            try {
                bundle.putString(StatKeys.INSTANCE.getCdnIp(), NetworkProber.INSTANCE.resolveIp(sourceUri.getHost(), 100));
            } catch (Throwable t) {
                bundle.putString(StatKeys.INSTANCE.getCdnIp(), "");
            }
            bundle.putLong(StatKeys.INSTANCE.getDownloadSize(), downloadSize);
            bundle.putInt(StatKeys.INSTANCE.getHijack(), hijacked ? 1 : 0);
        }
    }

    @Override
    public void acceptWriter(FileOperationWriter bundle) {
        // Debug snapshot as strings; the shared map is written through its toString, which covers
        // every registered loader.
        bundle.putString("loadTaskId", String.valueOf(taskId));
        bundle.putString("loading", String.valueOf(loading));
        bundle.putString("loaders", String.valueOf(activeLoaders));
        if (uriFetchingTask != null) {
            bundle.putString("uriFetchingTask", String.valueOf(uriFetchingTask.isDisposed()));
        }
    }

    @Override
    public void onBytesRead(long totalBytesRead) {
        int localTaskId = taskId;
        // Forwards progress only while a task exists and the position moved forward, so repeated
        // or backward reads are not sent.
        if (localTaskId != -1 && totalBytesRead > lastOffset) {
            downloadService.k(localTaskId, totalBytesRead);
            lastOffset = totalBytesRead;
        }
    }

    /**
     * Uses remove(key, value) so an entry owned by another loader for the same URI is left alone.
     */
    private void resetState() {
        taskId = -1;
        loading = false;
        if (sourceUri != null) {
            activeLoaders.remove(sourceUri, this);
        }
    }

    private RequestMsg prepareRequest(RequestMsg requestMsg, com.tencent.qqmusic.mediaplayer.upstream.b_2 dataSpec, o streamingRequest) {
        // A process-wide counter is appended as download_url_key so each request URL differs:
        // counter 7 adds &download_url_key=7 to the value from apk().
        int downloadTimes = urlKeySeq.getAndAdd(1);
        requestMsg.cQY = true;
        requestMsg.cQZ = true;
        requestMsg.cRg = requestMsg.apk() + "&download_url_key=" + downloadTimes;
        // The request starts at the chunk's offset baC.
        requestMsg.cRd = dataSpec.baC;
        if (streamingRequest.headers != null) {
            for (Map.Entry<String, String> entry : streamingRequest.headers.entrySet()) {
                requestMsg.addHeader(entry.getKey(), entry.getValue());
            }
        }

        // The modifier may return a different message, and that one is used and returned.
        if (requestModifier != null) {
            requestMsg = requestModifier.modify(requestMsg);
        }

        // Taken after the modifier so progress reporting starts from the final message's
        // downloadSize.
        lastOffset = requestMsg.downloadSize;
        AppLogger.i(TAG, "[prepareDownloadRequest]  chunk = [" + dataSpec + "]." +
                " requestMsg = [" + requestMsg + "].");
        return requestMsg;
    }

    public interface RequestModifier {
        RequestMsg modify(RequestMsg requestMsg);
    }

    /**
     * IOException carrying the raw downloader codes both in its message and as public fields.
     */
    public static class DownloadException extends IOException {
        public final int resultState;
        public final int respCode;
        public final int errorCode;

        DownloadException(String message, int resultState, int respCode, int errorCode) {
            super(message + ". resultState: " + resultState + ", respCode: " + respCode + ", errorCode: " + errorCode);
            this.resultState = resultState;
            this.respCode = respCode;
            this.errorCode = errorCode;
        }

        @Override
        public String getLocalizedMessage() {
            return "下载错误(" + resultState + "_"
                    + respCode + "_"
                    + errorCode + ")";
        }
    }

    /**
     * Listener for this loader; onStat receives the stat bundle of every finish and unfinish
     * callback before the listener's other calls.
     */
    public interface LoaderListener extends l.b_2 {
        void onStat(Bundle bundle);
    }
}

/*
 * Supplies the streaming player with a data source backed by a local buffer file, and turns that
 * source's loading callbacks into player events and statistics. createDataSource picks the buffer
 * file, reads any resume range, and builds a QmDataSource whose loaders write into that file; it
 * registers this component as the listener, so buffering, transfer, error and finish callbacks
 * come back here. onStreamingError maps each failure to an ErrorStrategy: release the player,
 * retry after a delay, close once reading reaches a byte deadline, or close at once. After onPlay,
 * a monitor thread wakes every second to apply download limits and keep about five seconds of data
 * ahead of playback. On release the monitor quits, and outside buffer mode a fully downloaded
 * buffer file goes to the provider's cache and any other buffer file is deleted.
 */
package com.tencent.blackkey.backend.frameworks.player.online;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import io.reactivex.Observable;

import com.tencent.blackkey.apn.NetworkUtil;
import com.tencent.blackkey.backend.frameworks.audio.IQQMusicAudioPlayConfig;
import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.audio.StreamingPlayer;
import com.tencent.blackkey.backend.frameworks.downloadservice.DownloadService;
import com.tencent.blackkey.backend.frameworks.playback.file.QualityUtil;
import com.tencent.blackkey.backend.frameworks.playback.source.stream.LimitStrategy;
import com.tencent.blackkey.backend.frameworks.playback.source.stream.QmDataSource;
import com.tencent.blackkey.backend.frameworks.playback.source.stream.QmSongLoader;
import com.tencent.blackkey.backend.frameworks.playback.source.stream.StreamingDownloadLoader;
import com.tencent.blackkey.backend.frameworks.playback.streaming.LoadRetryPolicy;
import com.tencent.blackkey.backend.frameworks.playback.streaming.NoopCacheCallback;
import com.tencent.blackkey.backend.frameworks.source.SourceProviderRegistry;
import com.tencent.blackkey.backend.frameworks.player.audio.statistics.ErrorReport;
import com.tencent.blackkey.backend.frameworks.statistics2.PlayStatConstants;
import com.tencent.blackkey.backend.frameworks.streaming.audio.query.StreamingQueryKt;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.media.error.DataSourceException;
import com.tencent.blackkey.media.error.HttpReadException;
import com.tencent.blackkey.media.error.StorageFullException;
import com.tencent.blackkey.media.file.FileOperation;
import com.tencent.blackkey.media.file.FileOperationWriter;
import com.tencent.blackkey.media.file.OperationReceiver;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.blackkey.media.file.PreferenceEditor;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.component.song.SongQualityUtil;
import com.tencent.qqmusic.mediaplayer.AudioFormat;
import com.tencent.qqmusic.mediaplayer.seek.SeekTable;
import com.tencent.qqmusic.mediaplayer.upstream.DataSourceCreateException;
import com.tencent.qqmusic.mediaplayer.upstream.IDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.INativeDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.Loader;
import com.tencent.qqmusic.mediaplayer.upstream.SinkWriteException;
import com.tencent.qqmusic.mediaplayer.upstream.StreamingDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.StreamingRequest;
import com.tencent.qqmusic.module.common.connect.RequestMsg;
import com.tencent.qqmusic.qzdownloader.QzDownloader;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Player component for online streaming: creates the buffer-file backed data source, handles
 * streaming errors and monitors buffering and download limits.
 */
public class OnlinePlayComponent implements StreamingPlayer.PlayerComponent, StreamingDownloadLoader.RequestModifier, OperationReceiver, StreamingDataSource.Listener {
    private static final SongQualityUtil.QualityType DEFAULT_QUALITY_TYPE = SongQualityUtil.QualityType.Play;

    private final Context context;
    private final StorageDir cacheStorage;
    private final StreamingPlayer playerHost;
    private final PlayArgs playArgs;
    private final QzDownloader downloader;
    /**
     * Non-null only for the "QQMusicSource" provider. Every later use checks it for null, so other
     * providers get no download limits, no net-error reports and no buffer-start pauses.
     */
    private final LimitStrategy bufferMonitor;
    private final HandlerThread monitorThread;
    private final List<Long> bufferPositions;             // positions of the first 5 buffer starts.
    /**
     * Can be null; createDataSource and onUpStreamTransfer then treat the file as having no saved
     * range.
     */
    private final EfeCache resumeHelper;


    /**
     * the read position reported by the last onUpStreamTransfer().
     */
    private long lastUpStreamPosition;

    /**
     * the position of the player transferred last time. updated in onBytesTransferred().
     */
    private long transferredPosition;

    /**
     * Set only by onStreamingError. Any later onUpStreamTransfer or onStreamingFinished clears it.
     * onBytesTransferred and onBytesTransferError close the player once the read position reaches
     * it, and getError reports its throwable while it is pending.
     */
    private Deadline deadline;

    /**
     * the error that closed the player, reported in acceptEditor().
     */
    private ErrorReport lastError;

    // the timestamp when the last onBufferStarted() is called, to prevent multiple counting within 200ms
    private long lastBufferStartTime = 0;

    /**
     * the times of the second-time buffering while playing.
     */
    private int bufferCount;

    /**
     * Replaced on every createDataSource call, so each data source writes to its own file.
     * onRelease and acceptWriter act on whichever file was set last.
     */
    private File bufferFile;

    /**
     * the buffer file used instead of a new one by the next createDataSource().
     */
    private File backupBufferFile;

    /**
     * true between onBufferStarted() and onBufferEnded().
     */
    private boolean buffering = false;


    /**
     * Bytes already on disk from an earlier session, taken from the resume helper in
     * createDataSource. The value is passed both to modify() and to the monitor's limit
     * calculation.
     */
    private long cachedBytes;
    private boolean seeking;
    private SeekTable seekTable;
    /**
     * Null until the first createDataSource call. The monitor loops throw IllegalStateException if
     * they run while it is still null.
     */
    private QmDataSource downloaderDataSource;

    /**
     * the times of switching to a backup buffer file, limited to 2.
     */
    private int backupSwitchCount;

    /**
     * Passes each uri reported by the song loader to retryPolicy, so later retry decisions in
     * handleStreamingException use the latest uri.
     */
    private final QmSongLoader.UriCallback cacheListener = new QmSongLoader.UriCallback() {
        @Override
        public void onUriReady(Uri uri) {
            retryPolicy.updateUri(uri);
        }
    };

    private final QmSongLoader.BundleCallback bundleListener = new QmSongLoader.BundleCallback() {
        @Override
        public void onBundle(Bundle bundle) {
            // ignore
        }
    };

    private boolean partiallyCached = false;

    private final LoadRetryPolicy retryPolicy;
    /**
     * The instance is a NoopCacheCallback. onStreamingFinished calls removeFile on it with the
     * buffer file once the download is complete.
     */
    private final EfeFileCleaner cacheManager;

    /**
     * buffer starts while playing; reaching 7 reports a slow play speed. halved by the monitor
     * after 7s without a buffer start.
     */
    private AtomicInteger secondBufferCount = new AtomicInteger(0);


    /**
     * Create the OnlinePlayComponent.
     * <p>
     * the monitor thread is created here and started in onPlay().
     */
    public OnlinePlayComponent(Context context, StreamingPlayer hostPlayer, PlayArgs playArgs) {
        this.context = context;
        IModularContext manager = ModularContextKt.manager(context);
        this.cacheStorage = manager.getConfig(IQQMusicAudioPlayConfig.class).getBufferStorage(manager);
        this.playerHost = hostPlayer;
        this.playArgs = playArgs;

        this.downloader = manager.getManager(DownloadService.class).getDownloader();

        final QQMusicStreamingExtraArgs extraArgs = playArgs.getExtra(QQMusicStreamingExtraArgs.class);

        // Only a first path. createDataSource builds a new path before any data source exists,
        // unless a backup file is pending.
        this.bufferFile = new File(generateBufferFileName(extraArgs.getFileName()));

        // only the QQMusicSource provider gets a limit strategy.
        if (playArgs.getProvider().equals("QQMusicSource")) {
            bufferMonitor = new LimitStrategy(context, this.downloader);
            bufferMonitor.init(StreamingQueryKt.getQualityType(extraArgs));
        } else {
            bufferMonitor = null;
        }

        // The thread is created here but started only by startMonitor. A Java thread can be
        // started only once, so after onRelease quits it, this instance cannot run the monitor
        // again.
        monitorThread = new HandlerThread("OnlinePlayComponent_Monitor");

        bufferPositions = new ArrayList<>();
        retryPolicy = new LoadRetryPolicy();
        cacheManager = new NoopCacheCallback(playArgs);

        // Can be null; createDataSource and onUpStreamTransfer check for that.
        this.resumeHelper = manager.getConfig(IQQMusicAudioPlayConfig.class).createFirstPieceHandler(manager, playArgs);
    }

    @Override
    public void onPlay() {
        // Every onPlay calls this. Because startMonitor checks the thread state, only the first
        // call starts the loops.
        startMonitor();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPrepare() {
        // Clears the previous close reason, so statistics for a new preparation do not report an
        // old error.
        lastError = null;

        resetPlayer();
    }

    @Override
    public void onSeekStateChanged(int type, boolean isForwarding) {
        if (!isForwarding) {
            // This is the only place seeking is set true, and only for non-forwarding changes. It then
            // suppresses buffer counting and feeds the limit calculations.
            seeking = true;
        }
    }

    @Override
    public void onSeekDone(int targetPosition, int actualPosition) {
        // Ends the seeking window that onSeekStateChanged opened. From here buffer starts are
        // counted again, and limits are calculated as for normal playback.
        seeking = false;
        if (playerHost.isBufferMode()) {
            // In buffer mode the resume helper is given the play args again after each finished
            // seek.
            resumeHelper.bindRequest(playArgs);
        }
    }

    @Override
    public PlayStatConstants.PlayType getSourceType() {
        return PlayStatConstants.PlayType.ONLINE;
    }

    @Override
    public void acceptEditor(PreferenceEditor editor) {
        // Records only whether at least one counted re-buffer happened: 1 if bufferCount is above
        // zero, else 0.
        editor.putInt(PlayStatConstants.INSTANCE.getSecondCacheCountKey(), (bufferCount > 0) ? 1 : 0);

        // Records clipping only when a limit strategy exists and reports itself both limited and
        // enabled.
        if (bufferMonitor != null && bufferMonitor.isLimited() && bufferMonitor.isEnabled()) {
            editor.putInt(PlayStatConstants.INSTANCE.getClippedKey(), 1);
        } else {
            editor.putInt(PlayStatConstants.INSTANCE.getClippedKey(), 0);
        }

        if (partiallyCached) {
            editor.putInt(PlayStatConstants.INSTANCE.getCacheTypeKey(), PlayStatConstants.BufferType.PART.getStateValue());
        } else {
            editor.putInt(PlayStatConstants.INSTANCE.getCacheTypeKey(), PlayStatConstants.BufferType.NONE.getStateValue());
        }

        // only the first buffer start is reported.
        if (!bufferPositions.isEmpty()) {
            editor.putLong(PlayStatConstants.INSTANCE.getSecondBufferTimeKey(), bufferPositions.get(0));
        }

        if (lastError != null) {
            editor.putInt(PlayStatConstants.INSTANCE.getError(), lastError.getError());
            editor.putLong(PlayStatConstants.INSTANCE.getErrorCode(), lastError.getErrorCode());
        }

        final QQMusicStreamingExtraArgs extraArgs = playArgs.getExtra(QQMusicStreamingExtraArgs.class);

        // Quality is recorded only when extra args exist. createDataSource and the constructor
        // read the same extra args without this null check.
        if (extraArgs != null) {
            final int qualityType = StreamingQueryKt.getQualityType(extraArgs);
            editor.putInt(PlayStatConstants.INSTANCE.getQualityKey(), PlayStatConstants.INSTANCE.mapStatValue(qualityType));
        }

        if (downloaderDataSource != null) {
            downloaderDataSource.acceptEditor(editor);
        }
    }

    @Override
    public void acceptWriter(FileOperationWriter writer) {
        if (playerHost.isBufferMode()) {
            // In buffer mode, a FileOperation with code 6 is written for the current buffer file.
            // The data source then adds its own operations.
            writer.writeOperation(new FileOperation(bufferFile.getAbsolutePath(), 6));
        }

        if (downloaderDataSource != null) {
            downloaderDataSource.acceptWriter(writer);
        }
    }

    @Override
    public void onRelease(boolean needRecreate) {
        // The monitor stops first, so its loops do not touch the data source while the buffer file
        // is being moved or deleted.
        stopMonitorThread();
        moveBufferToCacheIfNeeded();

        if (downloaderDataSource != null) {
            // Detaches this component so callbacks the data source makes after release no longer
            // reach it.
            downloaderDataSource.setListener(null);
        }
    }

    @Override
    public INativeDataSource createNativeDataSource() {
        return null;
    }

    @Override
    public void onReset() {
        // ignored
    }

    @Override
    public RequestMsg modify(RequestMsg requestMsg) {
        if (bufferMonitor != null) {
            // Every download request made by a StreamingDownloadLoader passes through here. The
            // limit strategy may adjust the request using cached bytes, playback position and the
            // seeking flag, and the same object is returned.
            bufferMonitor.processDownloadLimit(requestMsg, cachedBytes, playerHost.getCurrentPosition(), seeking);
        }
        return requestMsg;
    }

    /**
     * create the datasource for StreamingPlayer.
     * <p>
     * cachedBytes and partiallyCached will be updated regardless of the play mode (versus buffer mode).
     */
    @Override
    public IDataSource createDataSource() throws DataSourceCreateException {
        final QQMusicStreamingExtraArgs extraArgs = playArgs.getExtra(QQMusicStreamingExtraArgs.class);

        int firstPieceSize = 0;
        long firstPieceEnd = 0;
        // A pending backup file is used once and then cleared, so the next call goes back to a
        // freshly named file.
        if (this.backupBufferFile != null) {
            this.bufferFile = this.backupBufferFile;
            this.backupBufferFile = null;
            AppLogger.i("OnlinePlayComponent", "[createDataSource] using backupBufferFile: " + bufferFile);
        } else {
            this.bufferFile = new File(generateBufferFileName(extraArgs.getFileName()));
        }

        if (resumeHelper != null) {
            // The pair gives a cached start (first) and the end of the first piece (second) for
            // this buffer file.
            Pair<Long, Long> range = resumeHelper.getFileRange(bufferFile);
            firstPieceEnd = range.second;
            // The larger of the two cached counts wins. For example, a cached length of 50000 and
            // a range start of 120000 give cachedBytes 120000.
            cachedBytes = Math.max(resumeHelper.getCachedLength(), range.first);

            firstPieceSize = (int) resumeHelper.getFileSize();
            // The file size is cast to int, and any positive size marks the play as partially
            // cached for acceptEditor.
            partiallyCached = firstPieceSize > 0;
        } else {
            cachedBytes = 0;
            partiallyCached = false;
        }

        if (!bufferFile.exists()) {
            try {
                // Java precedence groups this as (parent missing and mkdirs failed) or
                // createNewFile failed. An existing parent therefore skips mkdirs, and either
                // failure becomes a DataSourceCreateException with code -1.
                if (!bufferFile.getParentFile().exists() && !bufferFile.getParentFile().mkdirs() || !bufferFile.createNewFile()) {
                    throw new DataSourceCreateException(-1, "failed to create buffer file!", null);
                }
            } catch (IOException e) {
                throw new DataSourceCreateException(-1, "failed to create buffer file!", e);
            }
        }

        // fromCallable defers the work. The provider's request is built, and stored on the extra
        // args, each time a loader subscribes, not when the data source is created.
        final Observable<StreamingRequest> sourceSingle = Observable.fromCallable(new Callable<StreamingRequest>() {
            @Override
            public StreamingRequest call() throws Exception {
                final StreamingRequest source = SourceProviderRegistry.getProvider(playArgs.getProvider()).createRequest(playArgs);

                final QQMusicStreamingExtraArgs extraArgs = playArgs.getExtra(QQMusicStreamingExtraArgs.class);

                if (extraArgs != null) {
                    extraArgs.setStreamingRequest(source);
                }

                return source;
            }
        });

        if (playArgs.getProvider().equals("QQMusicSource")) {
            final QmSongLoader.SourceFactory sourceFactory = new QmSongLoader.SourceFactory() {
                @Override
                public Loader createLoader(StreamingDownloadLoader.LoaderListener listener, Observable<StreamingRequest> dataSourceSingle) {
                    // Bytes already in the file are reported as an inclusive range before loading
                    // starts. For example, a 4096-byte file reports 0 to 4095.
                    if (bufferFile.length() > 0) {
                        // the bytes already in the buffer file.
                        listener.onCachedRange(0, bufferFile.length() - 1);
                    }
                    // Passing this component as the RequestModifier sends every request from this
                    // loader through modify() and the limit strategy.
                    return new StreamingDownloadLoader(downloader, dataSourceSingle, bufferFile, listener, OnlinePlayComponent.this);
                }
            };

            final Loader.Factory loaderFactory = new Loader.Factory() {
                @Override
                public Loader create(Loader.Listener manifestCallback) {
                    return new QmSongLoader(context, playArgs, sourceSingle, manifestCallback, sourceFactory, cacheListener, bundleListener);
                }
            };

            // The first piece size and end from the resume helper tell the data source what is
            // already in the buffer file.
            downloaderDataSource = new QmDataSource(bufferFile, loaderFactory, QualityUtil.getQualityLevel(playArgs), firstPieceSize, firstPieceEnd) {
                @Override
                public AudioFormat.AudioType getAudioType() throws IOException {
                    final int qualityType = StreamingQueryKt.getQualityType(extraArgs);

                    // The audio type is picked from fixed quality-type numbers. Any other value
                    // falls back to the data source's own detection through super.getAudioType().
                    switch (qualityType) {
                        case 2:
                        case 5:
                        case 12:
                        case 13:
                        case 14:
                            return AudioFormat.AudioType.AAC;

                        case 8:
                        case 20:
                            return AudioFormat.AudioType.FLAC;

                        default:
                            return super.getAudioType();
                    }
                }
            };
        } else {
            // Other providers get a simple loader and quality level 0. They also have no
            // LimitStrategy, so modify() and the buffer monitor do nothing for them.
            final SimpleLoaderFactory factory = new SimpleLoaderFactory(bufferFile, sourceSingle);
            downloaderDataSource = new QmDataSource(bufferFile, factory, 0, firstPieceSize, firstPieceEnd);
        }

        // Registering here makes the buffering, transfer and error callbacks of this data source
        // arrive at the listener methods below.
        downloaderDataSource.setListener(this);

        AppLogger.i("OnlinePlayComponent", "[createDataSource] create QMDataSource for playArgs: " + playArgs + ", bufferFile: " + bufferFile);
        return downloaderDataSource;
    }

    @Override
    public void onBufferStarted(long timeMs) {
        final StreamingPlayer player = playerHost;

        // Set before any filtering, so the progress monitor skips its halving step even during
        // buffer starts that are not counted.
        buffering = true;
        // only counted while playing and not seeking.
        if (player.getPlayState() == 1 && !seeking) {
            // avoid duplicate call
            long now = System.currentTimeMillis();
            // A repeat within 200ms returns before notifyEvent, so the duplicate sends no event.
            // For example, starts at 1000ms, 1150ms and 1250ms: the second is dropped (150ms) and
            // the third counts (250ms after the last counted start).
            if (now - lastBufferStartTime < 200) {
                return;
            }

            lastBufferStartTime = now;
            // Only starts in play state 1 that are not during a seek and pass the 200ms filter
            // reach this count.
            bufferCount++;

            AppLogger.w("OnlinePlayComponent", "[onBufferStarted] enter. count: " + bufferCount);

            // record the first 5 positions
            if (bufferPositions.size() < 5) {
                bufferPositions.add(player.getPlayedDuration());
            }

            // let the limit strategy know that buffering started.
            if (bufferMonitor != null) {
                bufferMonitor.onPause();
            }

            // Every seventh counted start without enough halving in between resets the counter to
            // 0 and sends event 14.
            if (secondBufferCount.incrementAndGet() >= 7) {
                secondBufferCount.set(0);
                player.notifyEvent(14, 0, 0, null);
            }
        }

        // Sent for every call that is not dropped as a duplicate, even while paused or seeking.
        player.notifyEvent(1, 0, 0, null);
    }

    @Override
    public void onBufferEnded() {
        AppLogger.w("OnlinePlayComponent", "[onBufferEnded] enter. count: " + secondBufferCount.get() + ", totalCount: " + bufferCount);
        buffering = false;
        playerHost.notifyEvent(2, 0, 0, null);
    }

    @Override
    public void onUpStreamTransfer(long readPosition, long totalPosition) {
        // Any upstream progress cancels a pending deadline, so a close at a byte position happens
        // only if no new data arrives before reading gets there.
        if (deadline != null) {
            deadline = null;
            AppLogger.i("OnlinePlayComponent", "[onUpStreamTransfer] deadline cleared.");
        }

        // Kept for onStreamingError, which uses it to place deadlines.
        lastUpStreamPosition = readPosition;

        final StreamingPlayer player = playerHost;
        player.setUpStreamReadPosition(readPosition);
        player.setUpStreamTotalLength(totalPosition);

        // Outside buffer mode the range is saved after each transfer, so a later createDataSource
        // can resume from it.
        if (!player.isBufferMode()) {
            if (resumeHelper != null) {
                resumeHelper.saveRange(bufferFile, readPosition, totalPosition);
            }
        }

        player.notifyEvent(7, 0, 0, null);
    }

    @Override
    public long onStreamingError(IOException e) {
        AppLogger.w("OnlinePlayComponent", "[onStreamingError] enter. lastUpStreamTransferPosition: " + lastUpStreamPosition, e);

        // The host is told that buffering ended and that the upstream has ended before the error
        // is classified, whichever strategy is chosen.
        playerHost.notifyEvent(2, 0, 0, null);
        playerHost.onUpStreamEnded();

        final ErrorStrategy strategy;
        final long position = lastUpStreamPosition;

        // The cause is checked in a fixed order: storage full, then sink write failure, then data
        // source error. Anything else, including a null cause, goes to the general streaming
        // handler.
        final Throwable cause = e.getCause();
        if (cause instanceof StorageFullException) {
            strategy = handleNoSpaceException((StorageFullException) cause);
        } else if (cause instanceof SinkWriteException) {
            strategy = handleSinkWriteException((SinkWriteException) cause, position);
        } else if (cause instanceof DataSourceException) {
            strategy = handleStreamSourceException((DataSourceException) cause);
        } else {
            strategy = handleStreamingException(e, position);
        }

        // The player is released and -1 returned, so the data source gets no retry delay.
        if (strategy.shouldRestart) {
            AppLogger.w("OnlinePlayComponent", "[onStreamingError] play must be closed now because of restarting.");

            playerHost.release();
            return -1;
        } else if (strategy.retryDelay > 0) {
            AppLogger.w("OnlinePlayComponent", "[onStreamingError] retry in %d ms.", strategy.retryDelay);
            return strategy.retryDelay;
        } else {
            // A deadline takes priority over an immediate error. Neither is set when the retry
            // delay was zero, so that path only returns -1.
            if (strategy.deadline != null) {
                // download is to be stopped when reaching the deadline
                deadline = strategy.deadline;
                AppLogger.w("OnlinePlayComponent", "[onStreamingError] A deadline is set: " + deadline);
            } else if (strategy.error != null) {
                // report the error
                AppLogger.e("OnlinePlayComponent", "[onStreamingError] play must be closed now because of exception: " + e);
                closeWithError(strategy.error);
            }
            return -1;
        }
    }

    @Override
    public void onStreamingFinished() {
        if (deadline != null) {
            deadline = null;
            AppLogger.i("OnlinePlayComponent", "[onStreamingFinished] deadline cleared.");
        }

        playerHost.notifyEvent(4, 0, 0, null);

        // Outside buffer mode, a complete download hands the buffer file to
        // cacheManager.removeFile. The file is handed over again by moveBufferToCache on release.
        if (!playerHost.isBufferMode()) {
            if (downloaderDataSource != null && downloaderDataSource.isFullyDownloaded()) {
                cacheManager.removeFile(bufferFile);
            }
        }

        playerHost.onUpStreamEnded();
    }

    @Override
    public void onStreamingStopped() {
        playerHost.notifyEvent(3, 0, 0, null);
    }

    @Override
    public void onBytesTransferred(long position, long byteRead) {
        // The end of the bytes just read; for example position 1000 plus 500 bytes read gives
        // 1500. The progress monitor uses it as the play position.
        transferredPosition = position + byteRead;

        // Reaching exactly the total length is the end of the stream, so no deadline is enforced
        // on that read.
        if (transferredPosition == playerHost.getTotalLength()) {
            return;
        }

        final Deadline deadline = this.deadline;
        // The deadline fires on the first read ending at or beyond its byte position. It is
        // cleared before closing, so it fires only once.
        if (deadline != null && transferredPosition >= deadline.position) {
            AppLogger.w("OnlinePlayComponent", "[onBytesTransferred] deadline reached. close now!");

            this.deadline = null;
            closeWithError(deadline.errorReport);
        }
    }

    @Override
    public void onBytesTransferError(long position, long byteRead, long bufferSize) {
        // Same deadline check as onBytesTransferred, but transferredPosition is not updated.
        if (position + byteRead == playerHost.getTotalLength()) {
            return;
        }

        final Deadline deadline = this.deadline;
        if (deadline != null && position + byteRead >= deadline.position) {
            AppLogger.w("OnlinePlayComponent", "[onBytesTransferError] deadline reached. close now!");

            this.deadline = null;
            closeWithError(deadline.errorReport);
        }
    }

    @Override
    public void onBytesTransferring(long position, long byteRead) {
    }

    @Override
    public void onPlayFinished() {
        playerHost.notifyEvent(5, 0, 0, null);
    }

    @Override
    public Throwable getError() {
        // Only a pending deadline's error is reported. An error already applied through
        // closeWithError is kept in lastError instead.
        if (deadline != null && deadline.errorReport != null) {
            return deadline.errorReport.getThrowable();
        }
        return null;
    }

    /* ********* all private methods **************************************** */

    private int getBitrate() {
        final QQMusicStreamingExtraArgs extra = playArgs.getExtra(QQMusicStreamingExtraArgs.class);
        // Reads the bitrate from the quality in the extra args. Both monitor loops use it to turn
        // seconds of audio into byte counts.
        return StreamingQueryKt.getBitrateFromQuality(extra);
    }

    /**
     * shutdown current player and notify StreamingPlayer about an error.
     */
    private void closeWithError(ErrorReport errorReport) {
        // Stops the host, sends event 6 with the throwable, then keeps the report so acceptEditor
        // can write its error and code.
        playerHost.stop();
        playerHost.notifyEvent(6, 0, 0, errorReport.getThrowable());
        this.lastError = errorReport;
    }

    private void resetPlayer() {
        playerHost.resetState();
        playerHost.resetBufferState();
    }

    private void startMonitor() {
        // The seek table is built at most once, and only when a limit strategy exists. A failed
        // build still passes null on to the strategy.
        if (seekTable == null && bufferMonitor != null) {
            seekTable = createSeekTable();
            if (seekTable == null) {
                AppLogger.w("OnlinePlayComponent", "[initiateMonitor] failed to create seekTable!");
            }
            bufferMonitor.setSeekTable(seekTable);
        }

        // start if not started (new means not started)
        if (monitorThread.getState() == Thread.State.NEW) {
            // HandlerThread.getLooper below blocks until the started thread has prepared its
            // looper. It returns null only if the thread is no longer alive.
            monitorThread.start();

            final Looper monitorLooper = monitorThread.getLooper();

            if (monitorLooper != null) {
                // The weak reference keeps the monitor thread from holding on to this component.
                // Each of the two messages starts its own loop that re-posts itself every second.
                Handler monitorHandler = new MonitorHandler(monitorLooper, new WeakReference<>(this));
                monitorHandler.sendEmptyMessage(MonitorHandler.WHAT_BUFFER_MONITOR);
                monitorHandler.sendEmptyMessage(MonitorHandler.WHAT_PROGRESS_MONITOR);
            }
        }
    }

    private void stopMonitorThread() {
        // quitSafely lets messages that are already due finish but drops the pending delayed ones,
        // which ends both monitor loops.
        monitorThread.quitSafely();
    }

    /**
     * A byte position at which playback is closed with the stored error, unless new upstream data
     * clears it first.
     */
    private static class Deadline {
        private final ErrorReport errorReport;          // the error when the deadline is reached.
        private final long position;                    // the position (in bytes)

        private Deadline(Throwable error, long position) {
            this.errorReport = new ErrorReport(error);
            this.position = position;
        }

        @Override
        public String toString() {
            return "Deadline{" +
                    "errorReport=" + errorReport +
                    ", position=" + position +
                    '}';
        }
    }

    /**
     * In buffer mode the buffer file is left in place. acceptWriter reports it through a file
     * operation instead.
     */
    private void moveBufferToCacheIfNeeded() {
        if (!playerHost.isBufferMode()) {
            moveBufferToCache();
        }
    }

    private void moveBufferToCache() {
        final File bufferFile = this.bufferFile;

        AppLogger.i("OnlinePlayComponent", "[startMoveToCacheIfValid] enter. bufferFile: " + bufferFile);

        // a fully downloaded buffer file goes to the cache, otherwise it is deleted.
        boolean shouldDelete = true;

        // Only a fully downloaded file is saved through the provider's cache handler. A partial
        // file is deleted below, so no incomplete audio is left in the buffer storage.
        if (downloaderDataSource != null && downloaderDataSource.isFullyDownloaded()) {
            SourceProviderRegistry
                    .getProvider(playArgs.getProvider())
                    .getCacheHandler()
                    .saveToCache(playArgs, bufferFile);

            shouldDelete = false;
        }

        if (shouldDelete && bufferFile.exists()) {
            if (!bufferFile.delete()) {
                AppLogger.w("OnlinePlayComponent", "[startMoveToCacheIfValid] failed to delete buffer file: " + bufferFile);
            }
        }
    }

    private static class ErrorStrategy {
        private final boolean shouldRestart;
        private final long retryDelay;

        /**
         * when this is set, the player will wait until the read-position reaches this position. then
         * the player will be closed with the error.
         */
        private final Deadline deadline;

        /**
         * when this is set, the player will be closed right now, without waiting.
         */
        private final ErrorReport error;

        private ErrorStrategy(boolean shouldRestart, long positiveDelay, Deadline deadline, Throwable lastError) {
            // A strategy has to do something: restart, retry (any delay other than -1), set a
            // deadline or carry an error. Otherwise the constructor throws.
            if (!shouldRestart && positiveDelay == -1 && deadline == null && lastError == null) {
                throw new IllegalArgumentException("no error handling!");
            }

            this.shouldRestart = shouldRestart;
            this.retryDelay = positiveDelay;
            this.deadline = deadline;
            // The throwable is wrapped in an ErrorReport here, so closeWithError can use it
            // directly.
            this.error = lastError == null ? null : new ErrorReport(lastError);
        }
    }

    /**
     * On a full disk, a successful backup switch would restart the player. Otherwise the play
     * closes at once with a new StorageFullException naming the buffer file path.
     */
    private ErrorStrategy handleNoSpaceException(StorageFullException e) {
        AppLogger.i("OnlinePlayComponent", "[handleNoSpaceException] enter: " + e);

        if (tryChangeToBackupBuffer()) {
            return new ErrorStrategy(true, -1, null, null);
        } else {
            return new ErrorStrategy(false, -1, null, new StorageFullException(bufferFile.getAbsolutePath()));
        }
    }

    /**
     * A failed write to the buffer file does not stop playback at once. Playback continues until
     * reading reaches the last upstream position, which is the end of the data that was written.
     */
    private ErrorStrategy handleSinkWriteException(SinkWriteException e, long lastUpStreamTransferPosition) {
        AppLogger.i("OnlinePlayComponent", "[handleSinkWriteException] enter: " + e);

        if (tryChangeToBackupBuffer()) {
            return new ErrorStrategy(true, -1, null, null);
        } else {
            // close when reading reaches this position
            return new ErrorStrategy(false, -1, new Deadline(e, lastUpStreamTransferPosition), null);
        }
    }

    /**
     * Errors from the data source itself close the player immediately, with no retry and no
     * deadline.
     */
    private ErrorStrategy handleStreamSourceException(DataSourceException e) {
        AppLogger.w("OnlinePlayComponent", "[handleStreamSourceException] enter: " + e);
        return new ErrorStrategy(false, -1, null, e);
    }

    /**
     * Handles errors not matched by the other handlers. The limit strategy is told about the
     * network error before any other decision.
     */
    private ErrorStrategy handleStreamingException(IOException e, long lastUpStreamTransferPosition) {
        final Throwable cause = e.getCause();

        // report the network error to the limit strategy
        if (bufferMonitor != null) {
            bufferMonitor.onNetError();
        }

        // Outside play state 1 there is no retry and no deadline: the player closes with the
        // original exception.
        if (playerHost.getPlayState() != 1) {
            AppLogger.w("OnlinePlayComponent", "[handleStreamingException] player not ready. should not continue!");
            return new ErrorStrategy(false, -1, null, e);
        }

        if (cause instanceof HttpReadException) {
            ((HttpReadException) cause).getResultState();
            // For HTTP read failures the deadline is one byte past the last upstream position. For
            // example, a last position of 50000 gives 50001, so data up to and including byte
            // 50000 still plays.
            final Deadline reason = new Deadline(cause, lastUpStreamTransferPosition + 1);

            // Without a connection the retry policy is not asked, and playback runs out to the
            // deadline.
            if (!NetworkUtil.isConnected()) {
                AppLogger.w("OnlinePlayComponent", "[handleStreamingException] no network. no retry");
                return new ErrorStrategy(false, -1, reason, null);
            } else {
                // A delay of -1 from the retry policy means give up, which falls back to the
                // deadline.
                final long delay = retryPolicy.getRetryDelay(e);
                if (delay != -1) {
                    return new ErrorStrategy(false, delay, null, null);
                } else {
                    return new ErrorStrategy(false, -1, reason, null);
                }
            }
        } else {
            final long delay = retryPolicy.getRetryDelay(e);
            if (delay != -1) {
                return new ErrorStrategy(false, delay, null, null);
            } else {
                // Other I/O failures that are not retried close exactly at the last upstream
                // position, with no extra byte.
                return new ErrorStrategy(false, -1, new Deadline(e, lastUpStreamTransferPosition), null);
            }
        }
    }

    /**
     * counts the switches to a backup buffer file, up to twice. switching itself is not done,
     * so this always returns false.
     */
    private boolean tryChangeToBackupBuffer() {
        AppLogger.i("OnlinePlayComponent", "[changeToBackupBufferFileAndNotify] enter");

        if (backupSwitchCount < 2) {
            backupSwitchCount++;

            return false;
        } else {
            AppLogger.i("OnlinePlayComponent", "[changeToBackupBufferFileAndNotify] limit reached: " + backupSwitchCount);
            return false;
        }
    }

    /**
     * An IllegalStateException from the host is logged and turned into null, so startMonitor
     * continues without a seek table.
     */
    private SeekTable createSeekTable() {
        try {
            return playerHost.createSeekTable();
        } catch (IllegalStateException e) {
            AppLogger.e("OnlinePlayComponent", "[createSeekTable] failed!", e);
            return null;
        }
    }

    /**
     * Runs two self-rescheduling loops on the monitor thread, once a second each: download limits
     * and read-ahead. It reads the owner's fields directly from that thread.
     */
    private static class MonitorHandler extends Handler {
        private static final int WHAT_BUFFER_MONITOR = 1;
        private static final int WHAT_PROGRESS_MONITOR = 2;

        private final WeakReference<OnlinePlayComponent> ownerRef;

        private static final int MONITOR_INTERVAL = 1000;

        /**
         * Time of the last halving check. Starting at 0 means the first check can run as soon as
         * 7s have passed since the last buffer start.
         */
        private long lastSeekCheckTime = 0;

        private MonitorHandler(Looper monitorLooper, WeakReference<OnlinePlayComponent> ownerRef) {
            super(monitorLooper);
            this.ownerRef = ownerRef;
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the owner is gone the message is dropped without re-posting, so that loop ends.
            final OnlinePlayComponent owner = ownerRef.get();
            if (owner == null) {
                return;
            }

            final StreamingPlayer player = owner.playerHost;

            switch (msg.what) {
                case WHAT_BUFFER_MONITOR: {
                    // Returns before re-posting, so the limit loop never runs for providers
                    // without a limit strategy.
                    if (owner.bufferMonitor == null) {
                        return;
                    }
                    if (owner.downloaderDataSource == null) {
                        throw new IllegalStateException("downloaderDataSource is null!");
                    }

                    // Re-posted before the checks below, so the next tick is already queued
                    // whatever this tick decides.
                    sendEmptyMessageDelayed(MonitorHandler.WHAT_BUFFER_MONITOR, MonitorHandler.MONITOR_INTERVAL);

                    // checks if we need to send limit.
                    if (owner.bufferMonitor.isEnabled()) {
                        if (!owner.bufferMonitor.isLimited()) {
                            // no limit.
                            owner.downloaderDataSource.setLoadLimit(Integer.MAX_VALUE);
                        } else {
                            // The downloaded length plus one is passed as the downloaded end. A
                            // null result leaves the current load limit unchanged.
                            Long newOffset = owner.bufferMonitor.calculateLimitOffset(
                                    player.getCurrentPosition(),
                                    owner.getBitrate(),
                                    owner.seeking,
                                    1 + player.getDownloadedLength(),
                                    owner.cachedBytes
                            );
                            if (newOffset != null) {
                                owner.downloaderDataSource.setLoadLimit(newOffset);
                            }
                        }
                    }
                    break;
                }
                case MonitorHandler.WHAT_PROGRESS_MONITOR: {
                    // The end of the last read stands in for the play position.
                    long playPosition = owner.transferredPosition;

                    // Before the first read (position 0) or at the end of the stream, only the
                    // next tick is scheduled.
                    if (playPosition >= player.getTotalLength() || playPosition <= 0) {
                        // check again in 1 second.
                        sendEmptyMessageDelayed(MonitorHandler.WHAT_PROGRESS_MONITOR, MonitorHandler.MONITOR_INTERVAL);
                        return;
                    }

                    // Halving happens only outside buffering, at most once every 7s, and only
                    // after 7s without a buffer start.
                    if (!owner.buffering) {
                        final long lastBufferTime = owner.lastBufferStartTime;
                        long now = System.currentTimeMillis();

                        // halve the secondBufferCount after 7s without buffer start and 7s since the last check.
                        if (now - lastBufferTime > 7000 && now - lastSeekCheckTime > 7000) {
                            lastSeekCheckTime = now;

                            int currentSecondBufferCount = owner.secondBufferCount.get();
                            if (currentSecondBufferCount != 0) {
                                // Integer halving drains the counter step by step: 6 becomes 3,
                                // then 1, then 0 on later checks.
                                currentSecondBufferCount /= 2;
                                owner.secondBufferCount.set(currentSecondBufferCount);
                                AppLogger.i("OnlinePlayComponent", "set currentSecondBufferCount to " + currentSecondBufferCount);
                            }
                        }
                    }

                    if (player.getPlayState() == 1) {
                        final QmDataSource ds = owner.downloaderDataSource;
                        if (ds == null) {
                            throw new IllegalStateException("downloaderDataSource is null");
                        }

                        // bytes of 5 seconds at the bitrate (at least 96 kbps).
                        final int bytesPerSec = Math.max(owner.getBitrate(), 96) * 1000 / 8;
                        // The target is five seconds of audio beyond the play position. At
                        // position 1000000 and 16000 bytes/s it is 1080000.
                        final long buffer5SEnd = playPosition + bytesPerSec * 5;

                        // checks continue reading if needed.
                        if (player.getDownloadedLength() < buffer5SEnd && buffer5SEnd <= player.getTotalLength()) {
                            // Acts only when the downloaded data falls short of the target and the
                            // target is still inside the file. First it tries to resume loading.
                            if (ds.tryContinueLoad()) {
                                AppLogger.i("OnlinePlayComponent", "[onBytesTransferred] continue load");
                            } else {
                                if (owner.bufferMonitor != null && owner.bufferMonitor.isEnabled() && owner.bufferMonitor.isLimited()) {
                                    // If loading cannot resume and a limit is active, the limit is
                                    // raised to twice the five-second target. For example, a
                                    // target of 1080000 gives 2160000.
                                    ds.setLoadLimit(buffer5SEnd * 2);
                                }
                            }
                        }
                    }

                    // check again in 1 second.
                    sendEmptyMessageDelayed(MonitorHandler.WHAT_PROGRESS_MONITOR, MonitorHandler.MONITOR_INTERVAL);
                    break;
                }
            }
        }
    }


    /**
     * The name is the given file name followed by the current time in milliseconds and a random
     * int. A negative random value adds a minus sign, so repeated calls almost always produce
     * different paths in cacheStorage.
     */
    private String generateBufferFileName(String filename) {
        filename += System.currentTimeMillis();
        filename += new Random().nextInt();
        return cacheStorage.mkfile(filename).toString();
    }
}

/*
 * Plays a source file through an EfeDataSource that writes decrypted data into a temporary file in
 * the configured decrypt buffer storage. createDataSource must run first: it builds that file,
 * stores its path, and registers this object as the cache source's listener. Buffer and
 * upstream-transfer callbacks are then turned into player events and position updates. Lifecycle
 * calls take or release the player's wake lock. onClose deletes the temporary file unless the
 * player reports a recoverable error, in which case the file stays for the error upload, and it
 * detaches the listener.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.components;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.streaming.audio.IQQMusicAudioPlayConfig;
import com.tencent.blackkey.backend.frameworks.streaming.audio.QQMusicAudioPlayer;
import com.tencent.blackkey.backend.frameworks.streaming.audio.StreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.StatKeys;
import com.tencent.blackkey.backend.frameworks.streaming.audio.upstream.efe.EfeDataSource;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.common.frameworks.moduler.Config;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.common.utils.RandomUtils;
import com.tencent.blackkey.media.player.Collectable;
import com.tencent.blackkey.media.player.ErrorUploadCollector;
import com.tencent.blackkey.media.player.FileOperation;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.blackkey.media.player.PlayerInfoCollector;
import com.tencent.qqmusic.mediaplayer.upstream.CacheDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.DataSourceException;
import com.tencent.qqmusic.mediaplayer.upstream.IDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.INativeDataSource;

import java.io.File;
import java.io.IOException;

@Config(IQQMusicAudioPlayConfig.class)
public class EfePlayComponent implements QQMusicAudioPlayer.Component, CacheDataSource.Listener {
    private final Context context;

    private final QQMusicAudioPlayer player;
    private final PlayArgs mediaItem;
    private final File sourceFile;
    /**
     * Resolved once in the constructor from IQQMusicAudioPlayConfig, so every data source this
     * component creates uses the same storage directory.
     */
    private final StorageDir decryptBufferStorage;

    /**
     * Stays null until createDataSource succeeds; the collectors and onClose check for that.
     */
    private CacheDataSource cacheDataSource;
    /**
     * Set in createDataSource before the file is created, so it can be non-null even when creating
     * the file failed.
     */
    private String decryptFilePath;

    public EfePlayComponent(Context context, QQMusicAudioPlayer player, PlayArgs mediaItem, File sourceFile) {
        this.context = context;
        this.player = player;
        this.mediaItem = mediaItem;
        this.sourceFile = sourceFile;

        IModularContext moduleManager = ModularContextKt.getModularContext(context);
        decryptBufferStorage = moduleManager.getConfig(IQQMusicAudioPlayConfig.class).getDecryptBufferStorage(moduleManager);
    }

    @Override
    public void onPrepare() {
        player.acquireWakeLock();
    }

    @Override
    public void onPlay() {
        player.acquireWakeLock();
    }

    @Override
    public void onPause() {
        player.releaseWakeLock();
    }

    @Override
    public void onResume() {
        player.acquireWakeLock();
    }

    @Override
    public void onStop() {
        player.releaseWakeLock();
    }

    @Override
    public void onClose(boolean stoppedByUser) {
        // The wake lock is released here only for a user stop; deleting the file and detaching the
        // listener happen on every close.
        if (stoppedByUser) {
            player.releaseWakeLock();
        }
        deleteDecryptFile();
        if (cacheDataSource != null) {
            cacheDataSource.setListener(null);
        }
    }

    @Override
    public void accept(PlayerInfoCollector collector) {
        // The cache source contributes its own statistics only when it implements Collectable; the
        // TOTAL cache state is reported in every case.
        if (cacheDataSource instanceof Collectable) {
            ((Collectable) cacheDataSource).accept(collector);
        }
        collector.putInt(StatKeys.INSTANCE.getHasFirstBufferKey(), StatKeys.CacheState.TOTAL.getStateValue());
    }

    @Override
    public void accept(ErrorUploadCollector collector) {
        // The source file is always attached; the decrypted copy is added only after a recoverable
        // error, when onClose has kept it, and only once its path exists.
        collector.addFile(new FileOperation(sourceFile.getAbsolutePath(), 6));
        if (player.isRecoverableError() && decryptFilePath != null) {
            collector.addFile(new FileOperation(decryptFilePath, 6));
        }
        if (cacheDataSource instanceof Collectable) {
            ((Collectable) cacheDataSource).accept(collector);
        }
    }

    @Override
    public IDataSource createDataSource() throws DataSourceException {
        // Without StreamingExtraArgs there is no file name to build the temporary file from, so
        // data source creation fails at once.
        StreamingExtraArgs args = mediaItem.getExtra(StreamingExtraArgs.class);
        if (args == null) {
            throw new DataSourceException(-1, "QQMusicStreamingExtraArgs not found!", null);
        }
        // A random number from RandomUtils.randomInRange(0, 10000) is appended to the file name,
        // so a name of "song" with 42 becomes "song42".
        String name = args.getFileName() + RandomUtils.randomInRange(0, 10000);
        File decryptFile = decryptBufferStorage.resolveFile(name);
        decryptFilePath = decryptFile.getAbsolutePath();

        // Missing parent directories are created, a leftover file with the same name is removed,
        // and then an empty file is made; each failure becomes a DataSourceException.
        File parentDir = decryptFile.getParentFile();
        if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
            throw new DataSourceException(-1, "failed to mkdirs: " + parentDir, null);
        }
        if (decryptFile.exists() && !decryptFile.delete()) {
            throw new DataSourceException(-1, "failed to delete exist file: " + decryptFile, null);
        }
        try {
            // A false result is rethrown as an IOException so it is reported through the same
            // catch as a real I/O error, with that exception as the cause.
            if (!decryptFile.createNewFile()) {
                throw new IOException("return false");
            }
        } catch (IOException e) {
            throw new DataSourceException(-1, "failed to create decrypt tmp file at: " + decryptFilePath, e);
        }

        IModularContext moduleManager = ModularContextKt.getModularContext(context);
        IFirstPieceCacheHandler cacheHandler = moduleManager.getConfig(IQQMusicAudioPlayConfig.class)
                .createFirstPieceHandler(moduleManager, mediaItem);

        // The first-piece size comes from the configured handler; when the config returns no
        // handler, 0 is passed.
        cacheDataSource = new EfeDataSource(context, sourceFile.getAbsolutePath(), decryptFilePath,
                null == cacheHandler ? 0 : cacheHandler.getOnlineBufferFirstPieceSize());
        // Registering here routes the buffer and transfer callbacks below to this component;
        // onClose sets the listener back to null.
        cacheDataSource.setListener(this);
        AppLogger.info("EfePlayComponent", "[createDataSource] create EfeDataSource for path: " + sourceFile);
        return cacheDataSource;
    }

    @Override
    public INativeDataSource createNativeDataSource() {
        return null;
    }

    @Override
    public Throwable getLoadException() {
        return null;
    }

    @Override
    public void onSeek(int position, boolean cancelLoad) {
    }

    @Override
    public void onBufferStarted(long position) {
        player.onPlayerEvent(1, 0, 0, null);
    }

    @Override
    public void onBufferEnded() {
        player.onPlayerEvent(2, 0, 0, null);
    }

    @Override
    public void onTransferStart() {
    }

    @Override
    public void onTransferEnd() {
    }

    @Override
    public void onBytesTransferred(long bytes, long time) {
    }

    @Override
    public void onBytesTransferring(long bytes, long time) {
    }

    @Override
    public void onBytesTransferError(long duration, long offset, long origin_offset) {
    }

    @Override
    public void onUpStreamTransfer(long duration_in_MS, long offset) {
        // Both values come straight from the listener arguments and are stored before the event is
        // fired, so a handler of that event reads the updated values.
        player.setPosition(duration_in_MS);
        player.setDuration(offset);
        player.onPlayerEvent(7, 0, 0, null);
    }

    @Override
    public long onStreamingError(IOException exception) {
        return -1;
    }

    @Override
    public void onStreamingFinished() {
    }

    @Override
    public StatKeys.PlayLocation getPlayType() {
        return StatKeys.PlayLocation.ONLINE;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(int what, int extra) {
    }

    private void deleteDecryptFile() {
        // On a recoverable error the file is kept so accept(ErrorUploadCollector) can still attach
        // it. Nothing is deleted before createDataSource has set decryptFilePath.
        if (decryptFilePath != null && !player.isRecoverableError() && !new File(decryptFilePath).delete()) {
            AppLogger.warn("EfePlayComponent", "[handleBufferFile] failed to delete decrypt file: " + decryptFilePath);
        }
    }
}

/*
 * Plays audio from a local URI. createDataSource picks the source by URI scheme, treating a
 * missing scheme as "file": files go through FileDataSource, wrapped in DecryptingDataSource for
 * encrypt methods 2 and 3, while content and resource URIs are read through the ContentResolver.
 * Before returning a source, it sets both the player's duration and position to the full length
 * and fires events 7 and 4. getPlayType classifies the path as cached, downloaded or local. Wake
 * locks are released on pause, error and a user close, and taken again on resume.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.components;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.streaming.audio.IQQMusicAudioPlayConfig;
import com.tencent.blackkey.backend.frameworks.streaming.audio.QQMusicAudioPlayer;
import com.tencent.blackkey.backend.frameworks.streaming.audio.cache.CacheSongManager;
import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.StatKeys;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.moduler.Config;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.common.utils.Closeables;
import com.tencent.blackkey.media.player.CryptoMethods;
import com.tencent.blackkey.media.player.ErrorUploadCollector;
import com.tencent.blackkey.media.player.FileOperation;
import com.tencent.blackkey.media.player.PlayerInfoCollector;
import com.tencent.qqmusic.mediaplayer.upstream.DataSourceException;
import com.tencent.qqmusic.mediaplayer.upstream.FileDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.IDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.INativeDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.InputStreamDataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@Config(IQQMusicAudioPlayConfig.class)
public class LocalPlayComponent implements QQMusicAudioPlayer.Component {
    private final QQMusicAudioPlayer player;
    private final Uri uri;
    private final Context context;

    /**
     * Chooses the file reader in createFileDataSource: 0 reads plain, 2 and 3 decrypt, and 1 or
     * any other value makes creation fail.
     */
    @CryptoMethods
    private final int encryptMethod;

    public LocalPlayComponent(
            QQMusicAudioPlayer player, Uri uri, Context context, @CryptoMethods int encryptMethod) {
        this.player = player;
        this.uri = uri;
        this.context = context;
        this.encryptMethod = encryptMethod;
    }

    @Override
    public StatKeys.PlayLocation getPlayType() {
        IModularContext moduleManager = ModularContextKt.getModularContext(context);

        String path = uri.getPath();
        // The cache check runs first, so a path that is both a cache path and a download file
        // counts as ONLINE.
        if (moduleManager.getManager(CacheSongManager.class).isCachePath(path)) {
            return StatKeys.PlayLocation.ONLINE;
        }

        if (moduleManager.getConfig(IQQMusicAudioPlayConfig.class).isDownloadFile(path)) {
            return StatKeys.PlayLocation.DOWNLOAD;
        }

        return StatKeys.PlayLocation.LOCAL;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onPlay() {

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

    }

    @Override
    public void onClose(boolean stoppedByUser) {
        if (stoppedByUser) {
            player.releaseWakeLock();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(int what, int extra) {
        player.releaseWakeLock();
    }

    @Override
    public void accept(PlayerInfoCollector collector) {
        collector.putInt(StatKeys.INSTANCE.getHasFirstBufferKey(), StatKeys.CacheState.TOTAL.getStateValue());
    }

    @Override
    public void accept(ErrorUploadCollector collector) {
        String scheme = uri.getScheme();
        // Only file paths, or URIs with no scheme, are attached, because a content URI's path is
        // not a file on disk.
        if (player.isRecoverableError() && (scheme == null || "file".equals(scheme))) {
            collector.addFile(new FileOperation(uri.getPath(), 3));
        }
    }

    @Override
    public IDataSource createDataSource() throws DataSourceException {
        IDataSource source;
        String scheme = uri.getScheme();
        if (scheme == null) {
            scheme = "file";
        }
        switch (scheme) {
            case "file":
                source = createFileDataSource(uri.getPath());
                break;
            case "content":
            case "android.resource":
                source = createInputStreamDataSource(uri, context.getContentResolver());
                break;
            default:
                throw new DataSourceException(-1, "unsupported scheme: " + scheme, null);
        }
        return source;
    }

    private IDataSource createFileDataSource(String path) throws DataSourceException {
        // A null or empty path is rejected before a File is built.
        if (TextUtils.isEmpty(path)) {
            throw new DataSourceException(-1, "path is empty", null);
        }
        File file = new File(path);
        // File.length() returns 0 for a missing file, so missing and empty files are both rejected
        // here.
        long fileLength = file.length();
        if (fileLength <= 0) {
            throw new DataSourceException(-1, "file is no valid: " + path, null);
        }
        // Duration and position are both set to the byte length before the events fire, so a
        // 5000-byte file reports 5000 for each.
        player.setDuration(fileLength);
        player.setPosition(fileLength);
        player.onPlayerEvent(7, 0, 0, null);
        player.onPlayerEvent(4, 0, 0, null);
        switch (encryptMethod) {
            case 0:
                return new FileDataSource(path);
            case 1:
                throw new DataSourceException(-1, "unsupported encrypt method: " + encryptMethod, null);
            case 2:
            case 3:
                return new DecryptingDataSource(new FileDataSource(path));
            default:
                throw new DataSourceException(-1, "unknown encrypt method: " + encryptMethod, null);
        }
    }

    private IDataSource createInputStreamDataSource(final Uri uri, final ContentResolver resolver)
            throws DataSourceException {
        AppLogger.info("LocalPlayComponent", "[createDataSource] create InputStreamDataSource for uri: " + uri);

        // The stream opened here is used only to measure its available bytes and is closed in the
        // finally block; playback reads from fresh streams made by the factory below.
        InputStream inputStream = null;
        try {
            inputStream = resolver.openInputStream(uri);
            if (inputStream == null) {
                // A null stream is turned into an IOException so it leaves through the same
                // DataSourceException path as a failed open.
                throw new IOException("openInputStream returns no thing!");
            }
            player.setDuration(inputStream.available());
            player.setPosition(inputStream.available());
        } catch (IOException e) {
            throw new DataSourceException(-1, "can't create inputstream!", e);
        } finally {
            Closeables.closeAll(inputStream);
        }
        // These events fire only after the length was measured, since any failure above has
        // already thrown.
        player.onPlayerEvent(7, 0, 0, null);
        player.onPlayerEvent(4, 0, 0, null);
        // The factory opens a new stream from the ContentResolver each time the data source asks,
        // instead of reusing the measured stream.
        return new InputStreamDataSource(new InputStreamDataSource.InputStreamFactory() {
            @Override
            public InputStream create() throws IOException {
                return resolver.openInputStream(uri);
            }

            @Override
            public String toString() {
                return "(uri)" + uri.toString();
            }
        });
    }

    @Override
    public INativeDataSource createNativeDataSource() {
        return null;
    }

    @Override
    public void onSeek(int position, boolean cancelLoad) {
    }

    @Override
    public Throwable getLoadException() {
        return null;
    }
}

/*
 * Acts as the player component for media already on the device. It picks a data source for the
 * track's Uri, classifies the track for play statistics and records file paths for cache
 * bookkeeping. createDataSource is the main path: file Uris, and Uris with no scheme, go to
 * createFileSource, while content and android.resource Uris go to createUriSource. Both helpers
 * publish the byte counts and post the same two events to the shared StreamingPlayer before
 * returning a source. The buffer state written is TOTAL, and createLoader returns null.
 */
package com.tencent.blackkey.backend.frameworks.player.online;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.audio.IQQMusicAudioPlayConfig;
import com.tencent.blackkey.backend.frameworks.audio.StreamingPlayer;
import com.tencent.blackkey.backend.frameworks.audiocache.SongCacheManager;
import com.tencent.blackkey.backend.frameworks.statistics2.PlayStatConstants;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.common.json.IoUtils;
import com.tencent.blackkey.media.file.FileOperation;
import com.tencent.blackkey.media.file.FileOperationWriter;
import com.tencent.blackkey.media.file.PreferenceEditor;
import com.tencent.qqmusic.mediaplayer.upstream.IDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.c_2;
import com.tencent.qqmusic.mediaplayer.upstream.f_2;
import com.tencent.qqmusic.mediaplayer.upstream.j;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class LocalLoaderFactory implements StreamingPlayer.PlayerComponent {
    private final StreamingPlayer streamingController;

    private final Uri uri;

    private final Context context;

    /**
     * Chooses the wrapper in createFileSource. Only 0, 2 and 3 yield a source; 1 and any other
     * value make it throw a c_2.
     */
    private final int encryptMethod;

    public LocalLoaderFactory(StreamingPlayer streamingController,
                              Uri uri,
                              Context context,
                              int encryptMethod) {
        this.streamingController = streamingController;
        this.uri = uri;
        this.context = context;
        this.encryptMethod = encryptMethod;
    }

    @Override
    public PlayStatConstants.PlayType getSourceType() {
        // The checks run in order, so a path that is both a cache path and a download file counts
        // as ONLINE. A path matched by neither check is LOCAL.
        IModularContext manager = ModularContextKt.manager(context);
        String path = uri.getPath();
        if (manager.getService(SongCacheManager.class).isCachePath(path)) {
            return PlayStatConstants.PlayType.ONLINE;
        } else if (manager.getPlayConfig(IQQMusicAudioPlayConfig.class).isDownloadFile(path)) {
            return PlayStatConstants.PlayType.DOWNLOAD;
        } else {
            return PlayStatConstants.PlayType.LOCAL;
        }
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onPlay() {
    }

    /**
     * Pausing stops streaming on the controller; most other lifecycle callbacks are empty.
     */
    @Override
    public void onPause() {
        streamingController.pauseStreaming();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStreamChanged(int streamId, boolean isChangedByUser) {
    }

    @Override
    public void onBufferUnderrun() {
    }

    @Override
    public void onProgress(int curTime, int totalTime) {
        streamingController.pauseStreaming();
    }

    @Override
    public void onBuffering(boolean buffering) {
    }

    @Override
    public void putSourceState(PreferenceEditor editor) {
        // The data is read in full from local storage, so the cache type is recorded as TOTAL
        // buffering.
        editor.putInt(PlayStatConstants.INSTANCE.getCacheTypeKey(), PlayStatConstants.BufferType.TOTAL.getStateValue());
    }

    @Override
    public void addFileSource(FileOperationWriter operationWriter) {
        String scheme = uri.getScheme();
        // Only paths with a file scheme or no scheme are recorded, and only when the controller
        // has caching enabled. A null scheme counts as a file here, as it does in
        // createDataSource.
        if (streamingController.isCacheEnabled() && (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme))) {
            operationWriter.writeOperation(new FileOperation(uri.getPath(), 3));
        }
    }

    @Override
    public Throwable getError() {
        return null;
    }

    @Override
    public com.tencent.qqmusic.mediaplayer.upstream.i createLoader() {
        return null;
    }

    @Override
    public IDataSource createDataSource() throws c_2 {
        String scheme = uri.getScheme();
        // A bare path such as /sdcard/a.mp3 parses with no scheme, so it is handled as a file.
        if (scheme == null) {
            scheme = ContentResolver.SCHEME_FILE;
        }

        switch (scheme) {
            case ContentResolver.SCHEME_FILE:
                return createFileSource(uri.getPath());
            case ContentResolver.SCHEME_CONTENT:
            case ContentResolver.SCHEME_ANDROID_RESOURCE:
                return createUriSource(uri, context.getContentResolver());
            default:
                // Any other scheme, for example http, is rejected with a c_2 carrying code -1.
                throw new c_2(-1, "unsupported scheme: " + scheme, null);
        }
    }

    private IDataSource createFileSource(String path) throws c_2 {
        if (TextUtils.isEmpty(path)) {
            throw new c_2(-1, "path is empty", null);
        }

        File file = new File(path);
        // File.length() returns 0 for a file that does not exist, so this single check rejects
        // both missing and empty files.
        long length = file.length();
        if (length <= 0L) {
            throw new c_2(-1, "file is no valid: " + path, null);
        }

        // Total and available bytes get the same length because the whole file is present from the
        // start. The two events are posted before the encrypt-method switch, so they are still
        // sent when that switch then throws.
        streamingController.setTotalBytes(length);
        streamingController.setAvailableBytes(length);
        streamingController.notifyEvent(7, 0, 0, null);
        streamingController.notifyEvent(4, 0, 0, null);

        // Methods 2 and 3 wrap the same f_2 in SongCacheDataSourceHolder, while 0 returns the f_2
        // as it is.
        switch (encryptMethod) {
            case 0:
                return new f_2(path);
            case 1:
                throw new c_2(-1, "unsupported encrypt method: " + encryptMethod, null);
            case 2:
            case 3:
                return new SongCacheDataSourceHolder(new f_2(path));
            default:
                throw new c_2(-1, "unknown encrypt method: " + encryptMethod, null);
        }
    }

    private IDataSource createUriSource(Uri uri,
                                        ContentResolver resolver) throws c_2 {
        AppLogger.i("LocalPlayComponent", "[createDataSource] create InputStreamDataSource for uri: " + uri);
        // This first stream is used only to read sizes and is closed in the finally block whether
        // or not that succeeds. The returned data source opens its own streams through the
        // callback below.
        InputStream stream = null;
        try {
            try {
                stream = resolver.openInputStream(uri);
                // openInputStream may return null. Turning that into an IOException lets the
                // single catch below map it to a c_2.
                if (stream == null) {
                    throw new IOException("openInputStream returns no thing!");
                }
                // Both sizes come from InputStream.available(), the byte count readable without
                // blocking, read separately for each setter.
                streamingController.setTotalBytes(stream.available());
                streamingController.setAvailableBytes(stream.available());
            } catch (IOException e) {
                throw new c_2(-1, "can't create inputstream!", e);
            }
        } finally {
            IoUtils.closeQuietly(stream);
        }

        streamingController.notifyEvent(7, 0, 0, null);
        streamingController.notifyEvent(4, 0, 0, null);
        // The stream is reopened lazily each time the data source needs it
        return new j(new j.a_2() {
            @Override
            public InputStream Yu() throws IOException {
                // Each call opens a new stream on the same Uri and passes on the resolver's
                // IOException if it fails.
                return resolver.openInputStream(uri);
            }

            @Override
            public String toString() {
                return "(uri)" + uri.toString();
            }
        });
    }
}

/*
 * Wraps a Loader built by the supplied factory and forwards every Loader call to it, while
 * listening to it through a proxy that can swap the inner loader after a failed read. The proxy
 * checks whether an error is caused by an HttpReadException. Unless that exception carries the
 * no-network code, a 403 invalidates the cached song URL once per instance. When
 * CdnManager.findCdnIndex returns 0, a new StreamingRequest is built from the play arguments, a
 * new inner loader is created and prepared, and the URI change is announced. Every error is then
 * passed on to the caller's listener.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.upstream;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.streaming.audio.providers.SourceProvider;
import com.tencent.blackkey.backend.frameworks.streaming.common.CdnManager;
import com.tencent.blackkey.backend.frameworks.streaming.common.ISongUrlManager;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.media.player.Collectable;
import com.tencent.blackkey.media.player.ErrorUploadCollector;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.blackkey.media.player.PlayerInfoCollector;
import com.tencent.blackkey.media.player.error.HttpReadException;
import com.tencent.blackkey.media.player.error.SourceException;
import com.tencent.blackkey.media.player.upstream.Limitable;
import com.tencent.qqmusic.mediaplayer.upstream.Chunk;
import com.tencent.qqmusic.mediaplayer.upstream.Loader;
import com.tencent.qqmusic.mediaplayer.upstream.StreamingRequest;

import io.reactivex.Observable;

import java.io.IOException;

public class QQMusicSongLoader implements Collectable, Limitable, Loader {
    private final CdnManager cdnManager;
    private final ISongUrlManager songUrlManager;
    private final PlayArgs playerSource;
    private final Factory loaderFactory;
    private final OnUriChanged uriChangedCallback;
    private final OnDownloadInfo downloadInfoCallback;
    private final LoaderListenerProxy listenerProxy;
    /**
     * Current inner loader; recreateLoader replaces it, and from then on all forwarded calls go to
     * the new one.
     */
    private Loader loader;
    /**
     * Set after the first 403 and never cleared, so the URL cache is invalidated at most once per
     * instance.
     */
    private boolean vkeyInvalidated;

    public interface OnDownloadInfo {
        void onDownloadInfo(Bundle bundle);
    }

    public interface OnUriChanged {
        void onUriChanged(Uri uri);
    }

    /**
     * Builds the inner loader; that loader must report to the given listener for the error
     * handling below to apply.
     */
    public interface Factory {
        Loader createLoader(DownloadServiceLoader.DownloadServiceLoaderListener listener, Observable<StreamingRequest> streamingRequest);
    }

    private class LoaderListenerProxy implements DownloadServiceLoader.DownloadServiceLoaderListener {
        private final Loader.Listener delegate;

        LoaderListenerProxy(Loader.Listener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onLoadCancelled(boolean isTerminate) {
            delegate.onLoadCancelled(isTerminate);
        }

        @Override
        public void onDownloadInfo(Bundle info) {
            // Bundles go only to the optional callback and not to the delegate, which is a plain
            // Loader.Listener.
            if (null != downloadInfoCallback) {
                downloadInfoCallback.onDownloadInfo(info);
            }
        }

        @Override
        public void onLoadCompleted() {
            delegate.onLoadCompleted();
        }

        @Override
        public void onLoadProgress(long current, long total) {
            delegate.onLoadProgress(current, total);
        }

        @Override
        public void onLoadError(IOException e) {
            Throwable cause = e.getCause();
            if (cause instanceof HttpReadException) {
                HttpReadException exp = ((HttpReadException) cause);
                AppLogger.w("QQMusicSongLoader",  "[onLoadError] got HttpReadException: " + exp);
                // -12 is the code DownloadServiceLoader uses when the network is down, and no CDN
                // switch is tried then.
                if (exp.getResultState() == -12) {
                    // network issue?
                    AppLogger.w("QQMusicSongLoader",  "[onLoadError] network unavailable!");
                } else {
                    int statusCode = exp.getStatusCode();
                    String source = exp.getSource();

                    if (statusCode == 403 && !vkeyInvalidated) {
                        AppLogger.i("QQMusicSongLoader",  "[onLoadError] invalidate vkey cache");
                        songUrlManager.invalidateCache(source);
                        vkeyInvalidated = true;
                    }

                    AppLogger.i("QQMusicSongLoader", "[onLoadError] statusCode: " + statusCode + ", changing cdn...");
                    // Only a return of 0 leads to a new loader; any other value ends the
                    // switching, and the error passes on unchanged.
                    int ret = cdnManager.findCdnIndex(source);
                    if (0 == ret) {
                        try {
                            AppLogger.i("QQMusicSongLoader", "[onLoadError] cdn changed. recreating loader...");
                            // A failure to rebuild is only logged, and the original error is still
                            // forwarded below.
                            recreateLoader();
                            AppLogger.i("QQMusicSongLoader", "[onLoadError] all done.");
                        } catch (IOException | SourceException e1) {
                            AppLogger.e("QQMusicSongLoader", "[onLoadError] failed to recreate loader!", e1);
                        }
                    } else {
                        AppLogger.w("QQMusicSongLoader", "[onLoadError] can't change cdn anymore! ret: " + ret);
                    }
                }
            }
            // The delegate always gets the error, including when a new loader has just been
            // prepared.
            delegate.onLoadError(e);
        }
    }

    public QQMusicSongLoader(
            Context context,
            PlayArgs source,
            Observable<StreamingRequest> streamingRequest,
            Loader.Listener listener,
            Factory loaderFactory,
            OnUriChanged uriChangedCallback,
            OnDownloadInfo downloadInfoCallback
    ) {
        this.playerSource = source;
        this.listenerProxy = new LoaderListenerProxy(listener);
        this.loaderFactory = loaderFactory;
        this.uriChangedCallback = uriChangedCallback;
        this.downloadInfoCallback = downloadInfoCallback;
        cdnManager = ModularContextKt.getModularContext(context).getManager(CdnManager.class);
        songUrlManager = ModularContextKt.getModularContext(context).getManager(ISongUrlManager.class);
        // The factory is given the proxy, not the caller's listener, so errors pass through the
        // proxy first.
        this.loader = loaderFactory.createLoader(listenerProxy, streamingRequest);
    }

    @Override
    public void prepare() throws IOException {
        loader.prepare();
    }

    @Override
    public boolean isLoading() {
        return loader.isLoading();
    }

    @Override
    public void cancelLoading() {
        loader.cancelLoading();
    }

    @Override
    public void startLoading(Chunk loadingChunk) {
        loader.startLoading(loadingChunk);
    }

    @Override
    public void shutdown() throws InterruptedException {
        loader.shutdown();
    }

    @Override
    public long getUpstreamSize() {
        return loader.getUpstreamSize();
    }

    @Override
    public void setTargetSize(long limit) {
        // Limits and stats are forwarded only when the inner loader supports them; otherwise these
        // calls do nothing.
        if (loader instanceof Limitable) {
            ((Limitable) loader).setTargetSize(limit);
        }
    }

    @Override
    public void accept(PlayerInfoCollector c) {
        if (loader instanceof Collectable) {
            ((Collectable) loader).accept(c);
        }
    }

    @Override
    public void accept(ErrorUploadCollector c) {
        if (loader instanceof Collectable) {
            ((Collectable) loader).accept(c);
        }
    }

    private void recreateLoader() throws IOException, SourceException {
        // A fresh StreamingRequest is built synchronously from the play arguments and given to the
        // new loader as a one-item Observable.
        StreamingRequest streamingRequest = SourceProvider
                .createSource(playerSource.getProvider())
                .createStreamingRequest(playerSource);
        this.loader = loaderFactory.createLoader(listenerProxy, Observable.just(streamingRequest));
        // The new loader is prepared here but not started.
        loader.prepare();
        if (null != uriChangedCallback) {
            // Callers learn the new Uri only after the new loader has been prepared.
            uriChangedCallback.onUriChanged(streamingRequest.uri);
        }
    }
}

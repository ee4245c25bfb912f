/*
 * Wraps a replaceable download loader and forwards the loader interface, progress offsets, editors
 * and writers to whichever loader is current. Loader events come back through LoadListener, which
 * passes state, progress, completion and errors downstream and hands stat bundles to the optional
 * BundleCallback. When a load error is caused by an HttpReadException whose result state is not
 * -12, it invalidates the failing URL once on a 403 and asks CdnManager for another CDN. If that
 * succeeds, it builds a new loader from the request's source provider instead of reporting the
 * error.
 */
package com.tencent.blackkey.backend.frameworks.playback.source.stream;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import io.reactivex.Observable;

import com.tencent.blackkey.backend.frameworks.source.SourceProviderRegistry;
import com.tencent.blackkey.backend.frameworks.streaming.common.CdnManager;
import com.tencent.blackkey.backend.frameworks.streaming.common.SongUrlManager;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.media.error.DataSourceException;
import com.tencent.blackkey.media.error.HttpReadException;
import com.tencent.blackkey.media.file.FileOperationWriter;
import com.tencent.blackkey.media.file.OperationReceiver;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.blackkey.media.file.PreferenceEditor;
import com.tencent.blackkey.media.listener.ProgressListener;
import com.tencent.qqmusic.mediaplayer.upstream.l;
import com.tencent.qqmusic.mediaplayer.upstream.o;

import java.io.IOException;

public class QmSongLoader implements OperationReceiver, ProgressListener, l {

    public interface UriCallback {
        void onUriReady(Uri uri);
    }

    public interface BundleCallback {
        void onBundle(Bundle bundle);
    }

    /**
     * Called once in the constructor with the caller's provider, and again on each CDN switch with
     * a single-item Observable of the new source.
     */
    public interface SourceFactory {
        l createLoader(StreamingDownloadLoader.LoaderListener listener, Observable<o> provider);
    }

    private final CdnManager cdnManager;
    private final SongUrlManager vkeyCache;

    private final SourceFactory sourceFactory;
    private final UriCallback uriCallback;
    private final BundleCallback bundleCallback;

    private final PlayArgs request;
    private final LoadListener listener;

    /**
     * Set after the first 403, so the URL cache is invalidated at most once per instance. Later
     * 403s still try a CDN change.
     */
    private boolean vkeyInvalidated;

    /**
     * Not final: recreateLoader swaps it, so every delegating method acts on the newest loader
     * from then on.
     */
    private l loader;

    public QmSongLoader(Context context,
                        PlayArgs request,
                        Observable<o> provider,
                        l.b_2 listener,
                        SourceFactory sourceFactory,
                        UriCallback uriCallback,
                        BundleCallback bundleCallback) {
        this.request = request;
        // The wrapper must exist before createLoader, so that the first loader and every recreated
        // one report to the same LoadListener.
        this.listener = new LoadListener(listener);

        this.sourceFactory = sourceFactory;
        this.uriCallback = uriCallback;
        this.bundleCallback = bundleCallback;

        cdnManager = ModularContextKt.manager(context).getManager(CdnManager.class);
        vkeyCache = ModularContextKt.manager(context).getManager(SongUrlManager.class);

        loader = sourceFactory.createLoader(this.listener, provider);
    }

    @Override
    public void prepare() throws IOException {
        loader.prepare();
    }

    @Override
    public boolean YD() {
        return loader.YD();
    }

    @Override
    public void cancelLoading() {
        loader.cancelLoading();
    }

    @Override
    public void a(final com.tencent.qqmusic.mediaplayer.upstream.b_2 request) {
        loader.a(request);
    }

    @Override
    public void shutdown() throws InterruptedException {
        loader.shutdown();
    }

    @Override
    public long Zn() {
        return loader.Zn();
    }

    @Override
    public void onBytesRead(long offset) {
        // Forwarded only when the current loader is a ProgressListener; otherwise the offset is
        // dropped.
        if (loader instanceof ProgressListener) {
            ((ProgressListener) loader).onBytesRead(offset);
        }
    }

    @Override
    public void acceptEditor(PreferenceEditor editor) {
        if (loader instanceof OperationReceiver) {
            ((OperationReceiver) loader).acceptEditor(editor);
        }
    }

    @Override
    public void acceptWriter(FileOperationWriter writer) {
        if (loader instanceof OperationReceiver) {
            ((OperationReceiver) loader).acceptWriter(writer);
        }
    }

    private void recreateLoader() throws IOException, DataSourceException {
        // The field is replaced before prepare. If prepare throws, the new loader stays current
        // and uriCallback is not called.
        o source = SourceProviderRegistry.getProvider(request.getProvider()).createSource(request);
        loader = sourceFactory.createLoader(listener, Observable.just(source));
        loader.prepare();

        if (uriCallback != null) {
            uriCallback.onUriReady(source.uri);
        }
    }

    /**
     * Bridges the inner loader's events to the downstream listener. As an inner class it reads the
     * outer flag, managers and callbacks.
     */
    private class LoadListener implements StreamingDownloadLoader.LoaderListener {
        private final l.b_2 downstream;

        LoadListener(l.b_2 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onStateChanged(boolean isLoading) {
            downstream.cs(isLoading);
        }

        @Override
        public void onStat(Bundle bundle) {
            if (bundleCallback != null) {
                bundleCallback.onBundle(bundle);
            }
        }

        @Override
        public void onFinished() {
            downstream.ZK();
        }

        @Override
        public void onProgress(long progress, long total) {
            downstream.l(progress, total);
        }

        @Override
        public void onError(IOException e) {
            // Only errors caused by an HttpReadException can be recovered. Any other error,
            // including one with no cause, goes straight to downstream.b.
            Throwable t = e.getCause();
            if (t instanceof HttpReadException) {
                HttpReadException exception = (HttpReadException) t;
                AppLogger.w("QQMusicSongLoader", "[onLoadError] got HttpReadException: " + exception);
                // Result state -12 is logged and then reported downstream without touching the URL
                // cache or the CDN.
                if (exception.getResultState() == -12) {
                    AppLogger.w("QQMusicSongLoader", "[onLoadError] network unavailable!");
                } else {
                    final int statusCode = exception.getStatusCode();
                    final String url = exception.getSource();
                    // Example: a first 403 invalidates the cache entry for the failing URL and
                    // sets the flag. A 404, or a second 403, skips this and goes straight to the
                    // CDN change.
                    if (statusCode == 403 && !vkeyInvalidated) {
                        AppLogger.i("QQMusicSongLoader", "[onLoadError] invalidate vkey cache");
                        vkeyCache.invalidateCache(url);
                        vkeyInvalidated = true;
                    }

                    AppLogger.i("QQMusicSongLoader", "[onLoadError] statusCode: " + statusCode + ", changing cdn...");
                    int result = cdnManager.findCdnIndex(url);
                    // Only a result of 0 leads to a new loader. Any other value is logged, and the
                    // error is reported.
                    if (result == 0) {
                        try {
                            AppLogger.i("QQMusicSongLoader", "[onLoadError] cdn changed. recreating loader...");
                            recreateLoader();
                            AppLogger.i("QQMusicSongLoader", "[onLoadError] all done.");
                            // Returning here swallows the error, so downstream never sees it once
                            // the new loader is prepared.
                            return;
                        } catch (IOException | DataSourceException e2) {
                            // When recreating fails, the original error e, not e2, is what reaches
                            // downstream below.
                            AppLogger.e("QQMusicSongLoader", "[onLoadError] failed to recreate loader!", e2);
                        }
                    } else {
                        AppLogger.w("QQMusicSongLoader", "[onLoadError] can't change cdn anymore! ret: " + result);
                    }
                }
            }

            downstream.b(e);
        }
    }
}

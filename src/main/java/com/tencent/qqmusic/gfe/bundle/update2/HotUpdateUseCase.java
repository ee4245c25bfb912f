/*
 * Runs a hot update as a chain of asynchronous handlers. The bundle config use case runs first,
 * and its result refreshes the repository manifest when the config is not up to date. Then the
 * manifest is fetched. Under the manifest handler, a disabled manifest or a missing vendor entry
 * ends with an error. Otherwise the vendor bundle is reused from a local instance or downloaded.
 * Each outcome handled here is dispatched on the hot update event before the caller's callback
 * runs. After a successful vendor step, and unless hotLoading is set, every other named manifest
 * entry is queued for loading after its own delay.
 */
package com.tencent.qqmusic.gfe.bundle.update2;

import com.tencent.qqmusic.gfe.bundle.BundleConfig;
import com.tencent.qqmusic.gfe.bundle.GFEBundleRepository;
import com.tencent.qqmusic.gfe.bundle.cgi.response.BundleConfigGson;
import com.tencent.qqmusic.gfe.bundle.loader.BundleQueryManager;
import com.tencent.qqmusic.gfe.bundle.loader.DownloadNetInstanceUseCase;
import com.tencent.qqmusic.gfe.bundle.loader.LoadBundleRequest;
import com.tencent.qqmusic.gfe.bundle.loader.LoadBundleUseCase;
import com.tencent.qqmusic.gfe.bundle.manifest.GFEBundleManifest;
import com.tencent.qqmusic.gfe.common.http.HttpDownloadTask;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.gfe.common.network.queue.NetworkTaskQueue;
import com.tencent.qqmusic.gfe.common.usecase.UseCase;
import com.tencent.qqmusic.gfe.common.usecase.UseCaseResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fetches the bundle config, refreshes the manifest and updates the vendor bundle;
 * unless hot loading is set, the other bundles are then scheduled for loading.
 */
public final class HotUpdateUseCase implements UseCase<Object, HttpDownloadTask> {
    private final boolean manual;
    /**
     * When true, a successful vendor update does not queue the remaining bundles.
     */
    private final boolean hotLoading;

    /**
     * Walks the manifest entries and queues one LoadOtherBundleAction per entry that has a
     * non-empty name other than the vendor bundle's. Null entries are skipped, and a null name
     * counts as empty. For example, entries named vendor, "a" with loadDelay 500, and a null name
     * queue only "a", with delay 500.
     */
    private final void scheduleLoadingOtherBundles(GFEBundleManifest manifest) {
        for (GFEBundleManifest.Entry entry : manifest.getEntries()) {
            if (entry == null) {
                continue;
            }
            String name = entry.getName();
            if (name == null) {
                name = "";
            }
            boolean isVendor = name.equals(BundleConfig.INSTANCE.getVendorBundleName());
            if (!isVendor && name.length() > 0) {
                NetworkTaskQueue.INSTANCE.schedule((Function0) new LoadOtherBundleAction(name), entry.getLoadDelay());
            }
        }
    }

    /**
     * Static bridge that lets the nested download handler call the private scheduling method.
     */
    public static final void access$scheduleLoadingOtherBundles(HotUpdateUseCase useCase, GFEBundleManifest manifest) {
        useCase.scheduleLoadingOtherBundles(manifest);
    }

    /**
     * Returns as soon as the config use case is started. The result arrives later through the
     * callback, from whichever handler ends the chain.
     */
    @Override
    public void execute(@NotNull
                        final Function1<? super UseCaseResult<Object, HttpDownloadTask>, Unit> callback) {
        // Receives the bundle config result and drives the rest of the update from there.
        final class CgiResultHandler extends Lambda implements Function1<UseCaseResult<BundleConfigGson, Object>, Unit> {

            @Override
            public final Unit invoke(@NotNull
            UseCaseResult<BundleConfigGson, Object> cgiResult) {
                handleResult(cgiResult);
                return Unit.INSTANCE;
            }

            public final void handleResult(@NotNull UseCaseResult<BundleConfigGson, Object> cgiResult) {
                BundleConfigGson config = cgiResult.getData();
                // The manifest is only updated when config data is present and differs from the
                // current manifest. With no data, the chain still goes on with the existing
                // manifest.
                if (config != null && !GFEBundleRepository.isManifestUpToDate$default(GFEBundleRepository.INSTANCE, config, false, true, 2, null)) {
                    GFEBundleRepository.updateManifest$default(GFEBundleRepository.INSTANCE, config, false, true, 2, null);
                }

                final class ManifestHandler extends Lambda implements Function1<GFEBundleManifest, Unit> {

                    @Override
                    public final Unit invoke(@NotNull
                    GFEBundleManifest manifest) {
                        handleManifest(manifest);
                        return Unit.INSTANCE;
                    }

                    public final void handleManifest(@NotNull final GFEBundleManifest manifest) {
                        // A disabled manifest stops the update with error code 41 before the
                        // vendor entry is checked.
                        if (manifest.getDisable()) {
                            AppLogger.e("GFEBundleManager", "[hotUpdate] disable == true! ");
                            UseCaseResult<Object, HttpDownloadTask> result = new UseCaseResult<>(false, null,
                                    null, 41, "disable == true", 6, null);
                            BundleConfig.INSTANCE.getHotUpdateEvent().dispatch(result);
                            callback.invoke(result);
                            return;
                        }
                        String vendorName = BundleConfig.INSTANCE.getVendorBundleName();
                        GFEBundleManifest.Entry vendorEntry;
                        // A null vendor bundle name is treated like a missing entry and ends with
                        // error code 40.
                        if (vendorName != null) {
                            vendorEntry = manifest.findEntry(vendorName);
                        } else {
                            vendorEntry = null;
                        }
                        if (vendorEntry == null) {
                            AppLogger.e("GFEBundleManager", "[hotUpdate] vendorEntry == null! ");
                            UseCaseResult<Object, HttpDownloadTask> result = new UseCaseResult<>(false, null,
                                    null, 40, "vendorEntry == null", 6, null);
                            BundleConfig.INSTANCE.getHotUpdateEvent().dispatch(result);
                            callback.invoke(result);
                            return;
                        }

                        // Shared success path for both a reused local vendor instance and a fresh
                        // download. The task it receives is null when nothing was downloaded.
                        final class HttpDownloadHandler extends Lambda implements Function1<HttpDownloadTask, Unit> {

                            @Override
                            public final Unit invoke(@Nullable
                            HttpDownloadTask httpDownloadTask) {
                                handleDownload(httpDownloadTask);
                                return Unit.INSTANCE;
                            }

                            public final void handleDownload(@Nullable HttpDownloadTask httpDownloadTask) {
                                AppLogger.i("GFEBundleManager", "[hotUpdate] success!! ");
                                UseCaseResult<Object, HttpDownloadTask> result = new UseCaseResult<>(true, null,
                                        httpDownloadTask, 0, null, 26, null);
                                BundleConfig.INSTANCE.getHotUpdateEvent().dispatch(result);
                                callback.invoke(result);
                                // Other bundles are queued only after the event and callback have
                                // run, and only when hotLoading is false.
                                if (!HotUpdateUseCase.this.getHotLoading()) {
                                    HotUpdateUseCase.access$scheduleLoadingOtherBundles(HotUpdateUseCase.this, manifest);
                                }
                            }

                            HttpDownloadHandler() {
                                super(1);
                            }
                        }
                        final HttpDownloadHandler downloadHandler = new HttpDownloadHandler();
                        // A successful query with non-null data means a vendor instance already
                        // exists locally, so no download is needed.
                        UseCaseResult<GFEBundleManifest.Instance, String> vendorResult = BundleQueryManager.INSTANCE.query(LoadBundleRequest.Companion.createVendorRequest());
                        if (vendorResult.isSuccess() && vendorResult.getData() != null) {
                            // A local vendor instance is already available.
                            AppLogger.i("GFEBundleManager",
                                    "[hotUpdate] no need to update vendor, lol. ");
                            // Passing null produces a success result whose extra task is null.
                            downloadHandler.invoke(null);
                        } else {
                            // Maps the vendor download outcome onto either the shared success path
                            // or a failure result.
                            final class DownloadResultHandler extends Lambda implements Function1<UseCaseResult<GFEBundleManifest.Instance, HttpDownloadTask>, Unit> {

                                @Override
                                public final Unit invoke(@NotNull
                                UseCaseResult<GFEBundleManifest.Instance, HttpDownloadTask> downloadResult) {
                                    handleResult(downloadResult);
                                    return Unit.INSTANCE;
                                }

                                public final void handleResult(@NotNull UseCaseResult<GFEBundleManifest.Instance, HttpDownloadTask> downloadResult) {
                                    if (downloadResult.isSuccess()) {
                                        // On success the download task from the result's extra
                                        // goes into the final result.
                                        downloadHandler.invoke(downloadResult.getExtra());
                                    } else {
                                        AppLogger.e("GFEBundleManager",
                                                "[hotUpdate] load vendor " + downloadResult);
                                        // The failure result copies the download's message, error
                                        // code and task, so listeners see the underlying cause.
                                        String errorMessage = downloadResult.getErrorMessage();
                                        int errorCode = downloadResult.getErrorCode();
                                        HttpDownloadTask extra = downloadResult.getExtra();
                                        UseCaseResult<Object, HttpDownloadTask> result = new UseCaseResult<>(false,
                                                null, extra, errorCode, errorMessage, 2, null);
                                        BundleConfig.INSTANCE.getHotUpdateEvent().dispatch(result);
                                        callback.invoke(result);
                                    }
                                }

                                DownloadResultHandler() {
                                    super(1);
                                }
                            }
                            // The download request is built from the manifest's vendor entry name,
                            // not directly from the configured vendor name.
                            new DownloadNetInstanceUseCase(new LoadBundleRequest(vendorEntry.getName(),
                                    null, false, false, null, 15000L, 22, null)).execute((Function1) new DownloadResultHandler());
                        }
                    }

                    ManifestHandler() {
                        super(1);
                    }
                }

                // Handles a failed manifest fetch with error code 40 and no message. That message
                // is null, whereas a missing vendor entry carries a message with the same code.
                final class ManifestFailureHandler extends Lambda implements Function0<Unit> {

                    @Override
                    public final Unit invoke() {
                        handleFailure();
                        return Unit.INSTANCE;
                    }

                    public final void handleFailure() {
                        UseCaseResult<Object, HttpDownloadTask> result = new UseCaseResult<>(false, null, null,
                                40, null, 22, null);
                        BundleConfig.INSTANCE.getHotUpdateEvent().dispatch(result);
                        callback.invoke(result);
                    }

                    ManifestFailureHandler() {
                        super(0);
                    }
                }
                // The fetch happens whether or not the config produced a manifest update.
                GFEBundleRepository.INSTANCE.fetchManifest((Function1) new ManifestHandler(), (Function0) new ManifestFailureHandler());
            }

            CgiResultHandler() {
                super(1);
            }
        }
        BundleConfig.INSTANCE.getBundleConfigUseCase().execute((Function1) new CgiResultHandler());
    }

    public final boolean getHotLoading() {
        return hotLoading;
    }

    public HotUpdateUseCase(boolean manual, boolean hotLoading) {
        super();
        this.manual = manual;
        this.hotLoading = hotLoading;
    }

    /**
     * Each set mask bit replaces its argument with false. Bit 1 replaces manual and bit 2 replaces
     * hotLoading. For example, mask 2 with (true, true) yields manual true and hotLoading false.
     */
    public HotUpdateUseCase(boolean manual, boolean hotLoading, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : manual, (mask & 2) != 0 ? false : hotLoading);
    }

    /**
     * Both flags end up false, so other bundles are queued after a successful update.
     */
    public HotUpdateUseCase() {
        this(false, false, 3, null);
    }

    /**
     * Queued action that holds one entry name. When the network queue runs it, it loads that
     * bundle through LoadBundleUseCase.
     */
    static final class LoadOtherBundleAction extends Lambda implements Function0<Unit> {
        final String entryName;

        @Override
        public final Unit invoke() {
            loadBundle();
            return Unit.INSTANCE;
        }

        public final void loadBundle() {
            // The load result is sent to a singleton callback that ignores it.
            new LoadBundleUseCase(new LoadBundleRequest(entryName, null, false, false, null, 15000L, 22, null), null, 2, null).execute((Function1) LoadOtherBundleCallback.INSTANCE);
        }

        LoadOtherBundleAction(String entryName) {
            super(0);
            this.entryName = entryName;
        }

        /**
         * Singleton callback that discards the load outcome of each non-vendor bundle.
         */
        static final class LoadOtherBundleCallback extends Lambda implements Function1<UseCaseResult<GFEBundleManifest.Instance, LoadBundleUseCase.LoadBundleUseCaseExtra>, Unit> {
            public static final LoadOtherBundleCallback INSTANCE = new LoadOtherBundleCallback();

            @Override
            public final Unit invoke(@NotNull
            UseCaseResult<GFEBundleManifest.Instance, LoadBundleUseCase.LoadBundleUseCaseExtra> it) {
                handleResult(it);
                return Unit.INSTANCE;
            }

            public final void handleResult(@NotNull UseCaseResult<GFEBundleManifest.Instance, LoadBundleUseCase.LoadBundleUseCaseExtra> it) {
                // The load result of the other bundles is not used.
            }

            LoadOtherBundleCallback() {
                super(1);
            }
        }
    }

}

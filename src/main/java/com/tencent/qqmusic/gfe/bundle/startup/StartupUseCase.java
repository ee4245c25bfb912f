/*
 * Runs the startup sequence for the bundle system. It initializes the bundle repository, restores
 * its manifest and looks up the vendor bundle, then turns that lookup into a success or failure
 * result. A hot update is queued on NetworkTaskQueue after either outcome. The result is then
 * dispatched on the startup event and finally passed to the caller's callback, all before execute
 * returns. The queued hot update reports through its own event, and its callback here ignores the
 * outcome.
 */
package com.tencent.qqmusic.gfe.bundle.startup;

import com.tencent.qqmusic.gfe.bundle.BundleConfig;
import com.tencent.qqmusic.gfe.bundle.GFEBundleRepository;
import com.tencent.qqmusic.gfe.bundle.loader.BundleQueryManager;
import com.tencent.qqmusic.gfe.bundle.update2.HotUpdateUseCase;
import com.tencent.qqmusic.gfe.common.http.HttpDownloadTask;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.gfe.common.network.queue.NetworkTaskQueue;
import com.tencent.qqmusic.gfe.common.usecase.UseCase;
import com.tencent.qqmusic.gfe.common.usecase.UseCaseResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class StartupUseCase implements UseCase<Object, Object> {

    @Override
    public void execute(@NotNull
                        Function1<? super UseCaseResult<Object, Object>, Unit> callback) {
        // Initialization and manifest restore happen first on every startup, so the vendor lookup
        // below runs after the repository has been set up.
        GFEBundleRepository.INSTANCE.initialize();
        GFEBundleRepository.restoreManifest$default(GFEBundleRepository.INSTANCE, false, 1, null);
        UseCaseResult vendorResult = BundleQueryManager.INSTANCE.findVendorBundle();
        UseCaseResult<Object, Object> result;
        if (vendorResult.isSuccess()) {
            AppLogger.i("GFEBundleManager", "[startup] find vendor bundle SUCCESS! ");
            result = new UseCaseResult<>(true, null, null, 0, null, 30, null);
        } else {
            AppLogger.e("GFEBundleManager", "[startup] find vendor bundle " + vendorResult);
            // The failure result keeps the vendor lookup's error code so listeners can see why
            // startup failed.
            result = new UseCaseResult<>(false, null, null, vendorResult.getErrorCode(), null, 22, null);
        }
        NetworkTaskQueue queue = NetworkTaskQueue.INSTANCE;
        Function0<Unit> hotUpdateAction = StartupHotUpdateAction.INSTANCE;
        // After a successful startup the hot update waits for the configured delay, otherwise it runs at once.
        long delay;
        if (result.isSuccess()) {
            Long configuredDelay = BundleConfig.INSTANCE.getHotUpdateDelay();
            delay = configuredDelay != null ? configuredDelay.longValue() : 10000L;
        } else {
            delay = 0L;
        }
        // The hot update is queued on both paths. On success with no configured delay it waits
        // 10000. On failure it is queued with 0.
        queue.schedule(hotUpdateAction, delay);
        // Startup event listeners receive the result before the caller's callback is invoked.
        BundleConfig.INSTANCE.getStartupEvent().dispatch(result);
        callback.invoke(result);
    }

    /**
     * Stateless singleton action handed to the network queue. When the queue runs it, it starts a
     * hot update.
     */
    static final class StartupHotUpdateAction extends Lambda implements Function0<Unit> {
        public static final StartupHotUpdateAction INSTANCE = new StartupHotUpdateAction();

        @Override
        public final Unit invoke() {
            startHotUpdate();
            return Unit.INSTANCE;
        }

        public final void startHotUpdate() {
            AppLogger.i("GFEBundleManager", "[startup] hotUpdate start. ");
            // Mask 3 sets both low bits, so HotUpdateUseCase's mask constructor makes both manual
            // and hotLoading false. After a successful vendor update, the other manifest bundles
            // are then scheduled for loading.
            new HotUpdateUseCase(false, false, 3, null).execute(Callback.INSTANCE);
        }

        StartupHotUpdateAction() {
            super(0);
        }

        /**
         * Singleton callback that discards the hot update result. The outcome is still published,
         * because HotUpdateUseCase dispatches it on the hot update event.
         */
        static final class Callback extends Lambda implements Function1<UseCaseResult<Object, HttpDownloadTask>, Unit> {
            public static final Callback INSTANCE = new Callback();

            @Override
            public final Unit invoke(@NotNull
            UseCaseResult<Object, HttpDownloadTask> it) {
                handleResult(it);
                return Unit.INSTANCE;
            }

            public final void handleResult(@NotNull UseCaseResult<Object, HttpDownloadTask> it) {
                // The hot update result is not used here.
            }

            Callback() {
                super(1);
            }
        }
    }
}

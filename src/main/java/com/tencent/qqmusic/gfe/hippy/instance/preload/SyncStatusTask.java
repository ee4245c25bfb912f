package com.tencent.qqmusic.gfe.hippy.instance.preload;

import com.tencent.qqmusic.gfe.bundle.manifest.GFEBundleManifest;
import com.tencent.qqmusic.gfe.bundle.loader.BundleQueryManager;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.gfe.hippy.instance.EngineConfig;
import com.tencent.qqmusic.gfe.hippy.instance.engine.HippyEngineWrapper;

import io.reactivex.schedulers.Schedulers;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>",
        "", "invoke"})
final class SyncStatusTask extends Lambda implements Function0 {
    final boolean $doPreload;
    final boolean $doRemoveOutdated;

    @Override
    public Object invoke() {
        syncStatus();
        return Unit.INSTANCE;
    }

    SyncStatusTask(boolean doRemoveOutdated, boolean doPreload) {
        super(0);
        this.$doRemoveOutdated = doRemoveOutdated;
        this.$doPreload = doPreload;
    }

    public final void syncStatus() {
        if (this.$doRemoveOutdated) {
            final GFEBundleManifest.Instance instance = (GFEBundleManifest.Instance) BundleQueryManager.INSTANCE.findDefaultInstance().getResponse();
            synchronized (PreloadEnginePool.access$getPool$p(PreloadEnginePool.INSTANCE)) {
                Iterator it = PreloadEnginePool.access$getPool$p(PreloadEnginePool.INSTANCE).iterator();
                while (it.hasNext()) {
                    HippyEngineWrapper hippyEngineWrapper = (HippyEngineWrapper) it.next();
                    // drop and destroy engines built for a different bundle instance
                    if (!Intrinsics.areEqual(hippyEngineWrapper.getVendorInstance(), instance)) {
                        it.remove();
                        hippyEngineWrapper.destroyEngine();
                    }
                }
            }
        }
        if (this.$doPreload) {
            int shouldPreloadEngines;
            int i;
            synchronized (PreloadEnginePool.access$getPool$p(PreloadEnginePool.INSTANCE)) {
                Integer preloadCount = EngineConfig.INSTANCE.getPreloadCount();
                shouldPreloadEngines = (preloadCount != null ? preloadCount.intValue() : 1) - PreloadEnginePool.access$getPool$p(PreloadEnginePool.INSTANCE).size();
                i = 0;
            }
            // preloads are spaced 3 seconds apart
            for (; i < shouldPreloadEngines; i++) {
                Schedulers.computation().scheduleDirect(PreloadTask.INSTANCE, (long) 3 * i, TimeUnit.SECONDS);
            }
            AppLogger.info("GFEHippyInstance", "[postSyncStatus] shouldPreloadEngines: " + shouldPreloadEngines);
        }
    }
}

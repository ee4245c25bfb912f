package com.tencent.qqmusic.gfe.hippy.instance.preload;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.gfe.common.usecase.UseCaseResult;
import com.tencent.qqmusic.gfe.hippy.instance.engine.HippyEngineWrapper;

import io.reactivex.schedulers.Schedulers;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

@Metadata(mv = {1, 1, 16}, d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0003\n\0\n\u0002\u0010\u000b\n\u0002\b\u0006\b\u00c0\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J*\u0010\u0007\u001a\u00020\b2\"\b\u0002\u0010\t\u001a\u001c\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\f0\u000b\u0012\u0004\u0012\u00020\b\u0018\u00010\nJ\u0006\u0010\r\u001a\u00020\u000eJ$\u0010\u000f\u001a\u00020\b2\b\b\u0002\u0010\u0010\u001a\u00020\u000e2\b\b\u0002\u0010\u0011\u001a\u00020\u000e2\b\b\u0002\u0010\u0012\u001a\u00020\u000eJ,\u0010\u0013\u001a\u00020\b2\"\b\u0002\u0010\t\u001a\u001c\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\f0\u000b\u0012\u0004\u0012\u00020\b\u0018\u00010\nH\u0002R\u001e\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014"}, d2 = {"Lcom/tencent/qqmusic/gfe/hippy/instance/pool/HippyPreloadEnginePool;",
        "", "()V", "pool", "Ljava/util/ArrayList;",
        "Lcom/tencent/qqmusic/gfe/hippy/instance/engine/HippyEngineWrapper;", "Lkotlin/collections/ArrayList;",
        "consume", "", "callback", "Lkotlin/Function1;", "Lcom/tencent/qqmusic/gfe/common/usecase/UseCaseResult;", "",
        "hasPreloadEngine", "", "postSyncStatus", "doRemoveOutdated", "doPreload", "doOnBg", "produce",
        "hippy-instance-manager_release"})
public final class PreloadEnginePool {
    public static final PreloadEnginePool INSTANCE = new PreloadEnginePool();
    private static final ArrayList<HippyEngineWrapper> pool = new ArrayList<>();

    private PreloadEnginePool() {
    }

    public static final ArrayList access$getPool$p(PreloadEnginePool preloadEnginePool) {
        return pool;
    }

    public final boolean hasPreloadEngine() {
        boolean hasEngine;
        synchronized (pool) {
            hasEngine = pool.isEmpty() ^ true;
        }
        return hasEngine;
    }

    public static void postSyncStatus$default(PreloadEnginePool preloadEnginePool, boolean doRemoveOutdated, boolean doPreload, boolean doOnBg, int mask, Object marker) {
        if ((mask & 1) != 0) {
            doRemoveOutdated = true;
        }
        if ((mask & 2) != 0) {
            doPreload = true;
        }
        if ((mask & 4) != 0) {
            doOnBg = true;
        }
        preloadEnginePool.postSyncStatus(doRemoveOutdated, doPreload, doOnBg);
    }

    public final void postSyncStatus(boolean doRemoveOutdated, boolean doPreload, boolean doOnBg) {
        Function0 newRunnable = new SyncStatusTask(doRemoveOutdated, doPreload);
        if (doOnBg) {
            Schedulers.computation().scheduleDirect(new InvokeRunnable(newRunnable));
            return;
        }
        newRunnable.invoke();
    }

    static void produce$default(PreloadEnginePool preloadEnginePool, Function1 callback, int mask, Object marker) {
        preloadEnginePool.produce((mask & 1) != 0 ? null : callback);
    }

    final void produce(Function1<? super UseCaseResult<HippyEngineWrapper, Throwable>, Unit> callback) {
        AppLogger.info("GFEHippyInstance", "[produce]");
        HippyEngineWrapper hippyEngineWrapper = new HippyEngineWrapper();
        Function0 doAfterPreloadEvent = (Function0) new ProduceTask(hippyEngineWrapper, callback);
        hippyEngineWrapper.doAfterPreload(doAfterPreloadEvent, "HippyEnginePool-Produce", true);
        HippyEngineWrapper.preload$default(hippyEngineWrapper, null, 1, null);
    }

    public final void consume(final Function1<? super UseCaseResult<HippyEngineWrapper, Throwable>, Unit> callback) {
        AppLogger.info("GFEHippyInstance", "[consume]");
        boolean isEmpty;
        HippyEngineWrapper hippyEngineWrapper = null;
        synchronized (pool) {
            isEmpty = pool.isEmpty();
            if (!isEmpty) {
                hippyEngineWrapper = (HippyEngineWrapper) pool.get(pool.size() - 1);
                pool.remove(hippyEngineWrapper);
            }
        }
        if (isEmpty) {
            // nothing preloaded: produce one and consume it once ready
            produce(new ConsumeResultHandler(callback));
            return;
        }
        if (callback != null) {
            callback.invoke(new UseCaseResult(true, hippyEngineWrapper, null, 0, null, 28, null));
        }
    }
}

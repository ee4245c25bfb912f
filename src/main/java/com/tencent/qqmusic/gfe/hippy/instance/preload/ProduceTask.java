package com.tencent.qqmusic.gfe.hippy.instance.preload;

import com.tencent.qqmusic.gfe.common.usecase.UseCaseResult;
import com.tencent.qqmusic.gfe.hippy.instance.engine.HippyEngineWrapper;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>",
        "", "invoke"})
final class ProduceTask extends Lambda implements Function0 {
    final Function1 $callback;
    final HippyEngineWrapper $engine;

    @Override
    public Object invoke() {
        handlePreloadResult();
        return Unit.INSTANCE;
    }

    ProduceTask(HippyEngineWrapper hippyEngineWrapper, Function1 callback) {
        super(0);
        this.$engine = hippyEngineWrapper;
        this.$callback = callback;
    }

    public final void handlePreloadResult() {
        if (this.$engine.getThrowableBeforeAttach() == null) {
            synchronized (PreloadEnginePool.access$getPool$p(PreloadEnginePool.INSTANCE)) {
                PreloadEnginePool.access$getPool$p(PreloadEnginePool.INSTANCE).add(this.$engine);
            }
            Function1 callback = this.$callback;
            if (callback != null) {
                callback.invoke(new UseCaseResult(true, this.$engine, null, 0, null, 28, null));
                return;
            }
            return;
        }
        this.$engine.destroyEngine();
        Function1 callback = this.$callback;
        if (callback != null) {
            callback.invoke(new UseCaseResult(false, null, this.$engine.getThrowableBeforeAttach(), 0, null, 26, null));
        }
    }
}

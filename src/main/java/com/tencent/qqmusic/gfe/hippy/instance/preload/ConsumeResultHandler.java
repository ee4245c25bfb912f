package com.tencent.qqmusic.gfe.hippy.instance.preload;

import com.tencent.qqmusic.gfe.common.usecase.UseCaseResult;
import com.tencent.qqmusic.gfe.hippy.instance.engine.HippyEngineWrapper;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0016\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0003\n\0\u0010\0\u001a\u00020\u00012\u0012\u0010\u0002\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00050\u0003H\n\u00a2\u0006\u0002\b\u0006"}, d2 = {"<anonymous>",
        "", "it", "Lcom/tencent/qqmusic/gfe/common/usecase/UseCaseResult;",
        "Lcom/tencent/qqmusic/gfe/hippy/instance/engine/HippyEngineWrapper;", "", "invoke"})
final class ConsumeResultHandler extends Lambda implements Function1 {
    final Function1 $callback;

    @Override
    public Object invoke(Object obj) {
        onResult((UseCaseResult) obj);
        return Unit.INSTANCE;
    }

    ConsumeResultHandler(Function1 callback) {
        super(1);
        this.$callback = callback;
    }

    public final void onResult(UseCaseResult<HippyEngineWrapper, Throwable> useCaseResult) {
        if (!useCaseResult.isSuccess() || useCaseResult.getResponse() == null) {
            Function1 callback = this.$callback;
            if (callback != null) {
                callback.invoke(useCaseResult);
                return;
            }
            return;
        }
        // the new engine is now in the pool, so take it from there
        PreloadEnginePool.INSTANCE.consume(this.$callback);
    }
}

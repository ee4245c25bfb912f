package com.tencent.qqmusic.gfe.hippy.instance.engine;

import com.tencent.mtt.hippy.common.HippyJsException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import kotlin.Unit;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
        "", "it", "Lcom/tencent/qqmusic/gfe/hippy/instance/engine/EngineEventListener;", "invoke"})
final class JsExceptionAction extends Lambda implements Function1 {
    final /* synthetic */ HippyJsException $exception;

    @Override
    public Object invoke(Object listener) {
        notifyListener((EngineEventListener) listener);
        return Unit.INSTANCE;
    }

    JsExceptionAction(HippyJsException hippyJsException) {
        super(1);
        this.$exception = hippyJsException;
    }

    public final void notifyListener(EngineEventListener engineEventListener) {
        Intrinsics.checkParameterIsNotNull(engineEventListener, "it");
        engineEventListener.onJsException(this.$exception);
    }
}

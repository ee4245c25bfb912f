package com.tencent.blackkey.backend.frameworks.media.audio;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dordara.paradox.modules.media.session.PlaySessionListener;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003"}, d2 = {"<anonymous>",
        "", "Lornithopter/paradox/modules/media/list/PlaySessionListener;", "invoke"})
final class ErrorCall extends Lambda implements Function1 {
    final Throwable error;

    @Override
    public Object invoke(Object listener) {
        dispatch((PlaySessionListener) listener);
        return Unit.INSTANCE;
    }

    public final void dispatch(PlaySessionListener receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.onError(this.error);
    }

    ErrorCall(Throwable error) {
        super(1);
        this.error = error;
    }
}

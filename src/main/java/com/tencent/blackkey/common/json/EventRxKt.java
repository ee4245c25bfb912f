package com.tencent.blackkey.common.json;

import io.reactivex.disposables.Disposable;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0010\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u001a#\u0010\0\u001a\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u00032\u0006\u0010\u0004\u001a\u0002H\u0002\u00a2\u0006\u0002\u0010\u0005\u00a8\u0006\u0006", d2 = {"registerDisposable", "Lio/reactivex/disposables/Disposable;", "T", "Lcom/tencent/blackkey/common/utils/IEvent;", "value", "(Lcom/tencent/blackkey/common/utils/IEvent;Ljava/lang/Object;)Lio/reactivex/disposables/Disposable;", "tools-event-rxjava_release"})
public final class EventRxKt {
    public static final <T> Disposable registerDisposable(final IEvent<T> event, final T value) {
        Intrinsics.checkParameterIsNotNull(event, "$this$registerDisposable");
        event.register(value);
        return new Disposable() {
            private boolean disposed;
            @Override
            public boolean isDisposed() {
                return this.disposed;
            }
            
            @Override
            public void dispose() {
                event.unregister(value);
                this.disposed = true;
            }
        };
    }
}

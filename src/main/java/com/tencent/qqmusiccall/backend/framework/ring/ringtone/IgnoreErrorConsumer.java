package com.tencent.qqmusiccall.backend.framework.ring.ringtone;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0003\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005"}, d2 = {"<anonymous>", "", "it", "", "kotlin.jvm.PlatformType", "accept"})
final class IgnoreErrorConsumer<T> implements Consumer {
    public static final com.tencent.qqmusiccall.backend.framework.ring.ringtone.IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();
    
    public final void ignoreError(java.lang.Throwable t) {
    }
    
    @java.lang.Override()
    public void accept(java.lang.Object error) {
        ignoreError((Throwable) error);
    }
}

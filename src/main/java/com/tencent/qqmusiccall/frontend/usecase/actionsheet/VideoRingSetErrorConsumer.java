/*
 * Error callback for the video ringtone subscription that VideoRingSetActionSheet starts on
 * operation 99; all subscriptions share one stateless instance.
 */
package com.tencent.qqmusiccall.frontend.usecase.actionsheet;

import io.reactivex.functions.Consumer;

final class VideoRingSetErrorConsumer<T> implements Consumer
{
    public static final VideoRingSetErrorConsumer instance;
    
    @Override
    public void accept(final Object o) {
        // Only Throwables reach an RxJava error consumer, so the cast holds.
        this.onError((Throwable)o);
    }
    
    // errors are ignored
    public final void onError(final Throwable throwable) {
    }
    
    static {
        instance = new VideoRingSetErrorConsumer<Object>();
    }
}

/*
 * Error callback for the ringtone-setting subscription that RingSetCell starts on a tap; one
 * shared, stateless instance serves every subscription.
 */
package com.tencent.qqmusiccall.frontend.usecase.actionsheet;

import io.reactivex.functions.Consumer;

final class RingSetErrorConsumer<T> implements Consumer
{
    public static final RingSetErrorConsumer instance;
    
    @Override
    public void accept(final Object o) {
        // RxJava hands an error consumer only Throwables, so this cast holds.
        this.onError((Throwable)o);
    }
    
    // errors are ignored
    public final void onError(final Throwable throwable) {
    }
    
    static {
        instance = new RingSetErrorConsumer<Object>();
    }
}

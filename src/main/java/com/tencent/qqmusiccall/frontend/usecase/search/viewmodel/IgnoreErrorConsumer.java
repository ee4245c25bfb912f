/*
 * RxJava error consumer that discards every Throwable it receives; the shared instance can be
 * passed wherever an error handler is required.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

final class IgnoreErrorConsumer<T> implements io.reactivex.functions.Consumer<java.lang.Throwable> {
    public static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer<>();
    
    IgnoreErrorConsumer() {
        super();
    }
    
    public final void ignoreError(java.lang.Throwable it) {
    }
    
    @Override
    public void accept(java.lang.Throwable error) {
        ignoreError(error);
    }
}

/*
 * Acts as the error consumer at the end of the load chain, so a failed load is swallowed instead
 * of being raised from the subscription.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import io.reactivex.functions.Consumer;

final class ThrowableIgnorer implements Consumer<Throwable> {
    /**
     * A single shared instance is enough because it holds no state.
     */
    public static final ThrowableIgnorer INSTANCE = new ThrowableIgnorer();
    
    ThrowableIgnorer() {
        super();
    }
    
    // Load errors are ignored
    @Override()
    public final void accept(java.lang.Throwable it) {
    }
}

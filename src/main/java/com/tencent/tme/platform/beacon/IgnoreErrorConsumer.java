package com.tencent.tme.platform.beacon;

import io.reactivex.functions.Consumer;

// Error callback for the login state subscription; errors are ignored.
final class IgnoreErrorConsumer<T> implements Consumer {
    final public static IgnoreErrorConsumer INSTANCE;

    static {
        INSTANCE = new IgnoreErrorConsumer();
    }

    @Override
    public void accept(Object o) {
        handleError((Throwable)o);
    }

    /**
     * Errors are dropped silently, and RxJava still ends the subscription.
     */
    public final void handleError(final Throwable t) {
    }
}

/*
 * Retry predicate that accepts every attempt and error, so an Rx retry using it resubscribes after
 * each failure without limit.
 */
package com.tencent.qqmusiccall.frontend.frameworks.flutter;

import io.reactivex.functions.BiPredicate;

final class RetryAlwaysPredicate implements BiPredicate<Integer, Throwable> {
    /**
     * Stateless, so one shared instance serves all callers.
     */
    public static final RetryAlwaysPredicate INSTANCE = new RetryAlwaysPredicate();

    @Override
    public boolean test(Integer retryCount, Throwable th) {
        return shouldRetry(retryCount, th);
    }

    public final boolean shouldRetry(Integer retryCount, Throwable th) {
        return true;
    }

    RetryAlwaysPredicate() {
    }
}

/*
 * Shared, stateless RxJava error consumer: accept passes each Throwable to ignoreError, whose
 * empty body discards it, so the subscription neither crashes nor logs.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.ringtone;

import io.reactivex.functions.Consumer;

final class SilentErrorConsumer<T> implements Consumer<Throwable> {
    public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer<>();

    public final void ignoreError(Throwable it) {
    }

    @Override
    public void accept(Throwable error) {
        ignoreError(error);
    }
}

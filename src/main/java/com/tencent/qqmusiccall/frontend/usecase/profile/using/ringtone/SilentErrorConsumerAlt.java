/*
 * Second singleton error consumer behaving the same way: accept hands each Throwable to
 * ignoreError, whose empty body drops it without logging or rethrowing.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.ringtone;

import io.reactivex.functions.Consumer;

final class SilentErrorConsumerAlt<T> implements Consumer<Throwable> {
    public static final SilentErrorConsumerAlt INSTANCE = new SilentErrorConsumerAlt<>();


    public final void ignoreError(Throwable it) {
    }


    @Override
    public void accept(Throwable error) {
        ignoreError(error);
    }
}

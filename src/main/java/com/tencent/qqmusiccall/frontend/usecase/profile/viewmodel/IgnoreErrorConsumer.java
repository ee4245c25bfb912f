/*
 * Error handler whose accept does nothing, so an error reaching it is dropped without a dialog or
 * a log.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    IgnoreErrorConsumer() {
    }

    public final void accept(Throwable throwable) {
    }
}

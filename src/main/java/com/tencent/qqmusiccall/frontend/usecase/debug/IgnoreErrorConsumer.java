/*
 * Discards every Throwable it receives; passed as an onError callback so stream errors are dropped
 * silently.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
    }
}

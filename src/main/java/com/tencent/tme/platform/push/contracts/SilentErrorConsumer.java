package com.tencent.tme.platform.push.contracts;

import io.reactivex.functions.Consumer;

final class SilentErrorConsumer implements Consumer<Throwable> {

    public static final SilentErrorConsumer instance = new SilentErrorConsumer();

    // Errors from the login state stream are ignored.
    @Override
    public final void accept(Throwable error) {
    }
}

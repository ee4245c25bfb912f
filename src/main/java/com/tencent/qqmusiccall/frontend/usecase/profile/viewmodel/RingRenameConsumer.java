/*
 * Success handler for RenameTrimRingtone responses whose accept ignores its argument, giving a
 * rename subscription a callback that does no work.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import com.tencent.qqmusiccall.backend.framework.ring.usecase.RenameTrimRingtone;

import io.reactivex.functions.Consumer;

final class RingRenameConsumer<T> implements Consumer<RenameTrimRingtone.Response> {
    public static final RingRenameConsumer INSTANCE = new RingRenameConsumer();

    RingRenameConsumer() {
    }

    public final void accept(RenameTrimRingtone.Response response) {
    }
}

/*
 * Success handler for SetRingtone responses whose accept ignores its argument, giving a
 * subscription a response callback that does no work.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import com.tencent.qqmusiccall.backend.framework.ring.clear.SetRingtone;

import io.reactivex.functions.Consumer;

final class RingtoneSetConsumer<T> implements Consumer<SetRingtone.Response> {
    public static final RingtoneSetConsumer INSTANCE = new RingtoneSetConsumer();

    RingtoneSetConsumer() {
    }

    public final void accept(SetRingtone.Response response) {
    }
}

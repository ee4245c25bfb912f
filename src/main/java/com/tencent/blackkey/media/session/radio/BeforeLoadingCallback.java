/*
 * Per-listener action that startLoading passes to loadListeners.forEachListener; for each
 * RadioPlaySessionControl.Listener it calls beforeLoading with the session id captured when it was
 * built.
 */
package com.tencent.blackkey.media.session.radio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BeforeLoadingCallback extends Lambda implements Function1 {
    final int val$sessionId;

    @Override
    public Object invoke(Object obj) {
        a((RadioPlaySessionControl.Listener) obj);
        return Unit.INSTANCE;
    }

    public final void a(RadioPlaySessionControl.Listener receiver) {
        receiver.beforeLoading(val$sessionId);
    }

    BeforeLoadingCallback(int i) {
        super(1);
        val$sessionId = i;
    }
}

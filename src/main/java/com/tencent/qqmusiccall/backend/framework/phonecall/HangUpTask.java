/*
 * Wraps a VideoRingManager in a no-argument Kotlin function, so it can be passed wherever a
 * Function0 is expected. Invoking it dismisses that manager's call UI and returns Unit.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class HangUpTask extends Lambda implements kotlin.jvm.functions.Function0 {
    final VideoRingManager manager;

    @Override
    public Object invoke() {
        hangUp();
        return Unit.INSTANCE;
    }

    public final void hangUp() {
        manager.dismissCallUi();
    }

    HangUpTask(VideoRingManager videoRingManager) {
        super(0);
        manager = videoRingManager;
    }
}

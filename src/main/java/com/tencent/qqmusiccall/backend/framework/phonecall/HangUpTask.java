package com.tencent.qqmusiccall.backend.framework.phonecall;

import f.f.b.k;
import f.s;

/**
 * No-argument callback for DelayUtils. It only dismisses the call UI and does not end the call.
 */
final class HangUpTask extends k implements f.f.a.a_2 {
    final VideoRingManager manager;

    @Override
    public Object invoke() {
        hangUp();
        return s.doy;
    }

    public final void hangUp() {
        manager.dismissCallUi();
    }

    HangUpTask(VideoRingManager videoRingManager) {
        super(0);
        manager = videoRingManager;
    }
}

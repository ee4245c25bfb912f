package com.tencent.tme.platform.push.impl;

import com.app.cyclone.Cyclone;
import com.e.a.c.wns.WnsAdapter;
import com.tencent.blackkey.backend.frameworks.state.AppState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

@kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"}, d2 = {"<anonymous>", "", "it", "Lcom/tencent/blackkey/backend/frameworks/application/AppState;", "invoke"})
final class AppStateListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final com.app.cyclone.Cyclone cyclone;


    @java.lang.Override()
    public Object invoke(Object state) {
        invoke((AppState) state);
        return Unit.INSTANCE;
    }

    // Only a foreground app keeps the WNS adapter out of background mode.
    public final void invoke(com.tencent.blackkey.backend.frameworks.state.AppState it) {
        WnsAdapter wns = Cyclone.adapter.wns;
        boolean background = true;
        switch (it) {
            case Initiating:
            case BackgroundRunning:
                break;
            case ForegroundRunning:
                background = false;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        wns.setBackgroundMode(background);
    }

    AppStateListener(com.app.cyclone.Cyclone cyclone) {
        super(1);
        this.cyclone = cyclone;
    }
}

/*
 * Stateless Action that drives initialization through three phases in a fixed order, each started
 * against the current CallContext.
 */
package com.tencent.qqmusiccall.backend.init;

import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;
import com.tencent.blackkey.backend.frameworks.init.Init;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.CallContext;

import io.reactivex.functions.Action;

final class StartupTask implements Action {
    @Override
    public final void run() {
        // Phases run one after another on the calling thread; an exception from one start call
        // skips the later phases and reaches the subscriber's error handler.
        Init.INSTANCE.start((AppContext)CallContext.Companion.getInstance(), InitPhase.RequiredPermissionGranted);
        Init.INSTANCE.start((AppContext)CallContext.Companion.getInstance(), InitPhase.MainInterfaceCreated);
        Init.INSTANCE.start((AppContext)CallContext.Companion.getInstance(), InitPhase.PlayerServiceCreated);
    }

    /**
     * Shared instance used by InitActivityCallbacks.
     */
    public static final StartupTask instance;

    static {
        instance = new StartupTask();
    }

}

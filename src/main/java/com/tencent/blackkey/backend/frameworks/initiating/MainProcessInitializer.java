/*
 * Runs the main process work started by the Main step of the main interface chain. init looks up
 * several managers in order, starts loading extra audio info, starts the play error manager and
 * adds a media path interceptor to the use case handler. Last, it schedules a config refresh for
 * later.
 */
package com.tencent.blackkey.backend.frameworks.initiating;

import com.tencent.blackkey.backend.adapters.ipc.annotations.MainProcess;
import com.tencent.blackkey.backend.frameworks.lifecycle.AppLifecycleManager;
import com.tencent.blackkey.backend.frameworks.media.extrainfo.AudioMainExtraInfo;
import com.tencent.blackkey.backend.usecases.config.ConfigManager;
import com.tencent.blackkey.backend.usecases.statistics.path.MediaPathInterceptor;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.frontend.usecases.media.notification.AudioPlayErrorManager;
import com.tencent.blackkey.frontend.utils.DelayUtils;
import com.tencent.blackkey.platform.AppContext;

import kotlin.Unit;

@MainProcess
public final class MainProcessInitializer {
    private final IModularContext context;
    /**
     * Holds the delayed refresh task that init schedules.
     */
    private final io.reactivex.disposables.CompositeDisposable disposable;

    public MainProcessInitializer(IModularContext iModularContext) {
        this.context = iModularContext;
        this.disposable = new io.reactivex.disposables.CompositeDisposable();
    }

    public final void init() {
        // The lifecycle manager is only looked up here; the result is not kept.
        AppContext.Companion.getInstance().getManager(AppLifecycleManager.class);
        this.context.getManager(AudioMainExtraInfo.class).loadExtraInfoAsync();
        this.context.getManager(AudioPlayErrorManager.class).start();
        AppContext instance = AppContext.Companion.getInstance(this.context.getRootContext());
        instance.getUseCaseHandler2().getInterceptorRegistry().register(new MediaPathInterceptor());
        scheduleDelayedRefresh();
    }

    private final void scheduleDelayedRefresh() {
        // Schedules the ConfigManager refresh after a delay of 5000 and keeps the returned handle
        // in disposable.
        this.disposable.add(DelayUtils.scheduleDelayed(5000L, new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                context.getManager(ConfigManager.class).refresh();
                return Unit.INSTANCE;
            }
        }));
    }
}

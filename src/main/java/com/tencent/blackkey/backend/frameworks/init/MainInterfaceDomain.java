/*
 * Runs the work that follows creation of the main interface for one modular context. init makes
 * three direct calls in order: it loads the ExtraModule manager, starts MainInterfaceNotification,
 * and registers a MediaPathInterceptor with the root AppContext's use-case interceptors. It then
 * hands the SongBlockMessageManager load to runInBackground with 5000L and keeps the returned
 * subscription in a CompositeDisposable owned by the instance. Each call to init repeats all of
 * this, so a second call registers a second interceptor and schedules a second load.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.media.extra.ExtraModule;
import com.tencent.blackkey.backend.usecases.statistics.path.MediaPathInterceptor;
import com.tencent.blackkey.backend.usecases.songswitch.config.SongBlockMessageManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.frontend.usecases.media.notification.MainInterfaceNotification;
import com.tencent.blackkey.frontend.utils.ThreadSchedulingKt;
import com.tencent.blackkey.platform.AppContext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 主业务流程在 main interface 展示之后。
 */

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"Lcom/tencent/blackkey/backend/frameworks/initiating/MainInterfaceDomain;", "", "bkContext", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "(Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;)V", "disposable", "Lio/reactivex/disposables/CompositeDisposable;", "destroy", "", "init", "initWhenIdle", "platform_release"})
public final class MainInterfaceDomain {
    // Source of every manager lookup, including the one inside the deferred task.
    private final IModularContext modularContext;
    // Collects the deferred task's subscription so it can be disposed as a group.
    private final io.reactivex.disposables.CompositeDisposable disposable;

    public MainInterfaceDomain(IModularContext bkContext) {
        // Fails at construction on a null context rather than later inside init or the deferred
        // task.
        Intrinsics.checkParameterIsNotNull(bkContext, "bkContext");
        this.modularContext = bkContext;
        this.disposable = new io.reactivex.disposables.CompositeDisposable();
    }

    public final void init() {
        this.modularContext.getManager(ExtraModule.class).load();
        this.modularContext.getManager(MainInterfaceNotification.class).start();
        // The root context goes through AppContext.from to reach the use-case handler; a new
        // interceptor is created on each call.
        AppContext.Companion.from(this.modularContext.getRootContext()).getUseCaseHandler().getInterceptors().register(new MediaPathInterceptor());
        // Runs last, so the deferred load is scheduled only if the three calls above returned
        // without throwing.
        initWhenIdle();
    }

    // 低优先级，空闲的时候做
    private final void initWhenIdle() {
        this.disposable.add(ThreadSchedulingKt.runInBackground(5000L, (Function0<Unit>) new Function0<Unit>() {

            @Override
            public Unit invoke() {
                initSongBlockMessage();
                return Unit.INSTANCE;
            }

            public final void initSongBlockMessage() {
                // Reads the private field through the static accessor below from inside the
                // anonymous class.
                access$getModularContext$p(MainInterfaceDomain.this).getManager(SongBlockMessageManager.class).load();
            }
        }));
    }

    public static final IModularContext access$getModularContext$p(MainInterfaceDomain mainInterfaceDomain) {
        return mainInterfaceDomain.modularContext;
    }
}

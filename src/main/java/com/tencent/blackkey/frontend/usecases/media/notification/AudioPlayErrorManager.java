/*
 * Module manager that owns one AudioPlayErrorPresenter and passes start and stop on to it.
 * onCreate stores the context and builds the presenter, so it must run before start or stop;
 * otherwise those throw an uninitialized-property exception. onDestroy only stops the presenter
 * and leaves both fields set.
 */
package com.tencent.blackkey.frontend.usecases.media.notification;

import com.tencent.blackkey.backend.adapters.ipc.annotations.MainProcess;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.jvm.internal.Intrinsics;

@MainProcess
public final class AudioPlayErrorManager implements IManager {
    private IModularContext context;
    private AudioPlayErrorPresenter audioPlayErrorPresenter;

    public final void start() {
        AudioPlayErrorPresenter presenter = this.audioPlayErrorPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audioPlayErrorPresenter");
        }

        presenter.start();
    }

    public final void stop() {
        AudioPlayErrorPresenter presenter = this.audioPlayErrorPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audioPlayErrorPresenter");
        }

        presenter.stop();
    }

    public void onCreate(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.audioPlayErrorPresenter = new AudioPlayErrorPresenter(context);
    }

    /**
     * Stopping here disposes the presenter's subscriptions, so no error dialog appears after the
     * module is torn down.
     */
    public void onDestroy(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.stop();
    }
}

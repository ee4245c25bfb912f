/*
 * Watches activity creation and, when an activity other than ApplicationActivity is created before
 * the MainInterfaceCreated phase has been reached, reruns startup in the background. A loading
 * dialog is shown on that activity, and StartupTask runs on a new thread. On completion
 * DismissDialogAction closes the dialog; on failure InitErrorConsumer closes it and shows an
 * error. Every other lifecycle callback does nothing.
 */
package com.tencent.qqmusiccall.backend.init;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;
import com.tencent.blackkey.backend.frameworks.init.Init;
import com.tencent.qqmusiccall.ApplicationActivity;
import com.tencent.qqmusiccall.frontend.dialog.LoadingDialogs;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class InitActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // ApplicationActivity never triggers a rerun, whatever the init state.
        if (activity instanceof ApplicationActivity) {
            return;
        }
        // Once MainInterfaceCreated has been reached, later activities skip the rerun.
        if (Init.INSTANCE.initiated(InitPhase.MainInterfaceCreated)) {
            return;
        }
        // Initialization has not completed yet: run it again behind a loading dialog.
        AppLogger.INSTANCE.info("InitManager", "reinit started");
        Dialog dialog = LoadingDialogs.DEFAULT.showLoading((Context)activity, "正在初始化");
        // subscribeOn a new thread keeps the three Init phases off the main thread; the dialog is
        // handed to both the success and the error handler so either path closes it.
        Completable.fromAction((Action)StartupTask.instance).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe((Action)new DismissDialogAction(dialog), (Consumer)new InitErrorConsumer(dialog));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    InitActivityCallbacks() {
    }

}

/*
 * Function object made for one destroy event. For each listener it receives, it first detaches the
 * listener from the BaseActivity's LifeCycleDispatcher and then calls the listener's onDestroy.
 */
package com.tencent.blackkey.frontend.frameworks.baseactivity;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DestroyNotifier extends Lambda<Unit> implements Function1<LifeCycleListener, Unit> {
    /**
     * Unlike the other notifiers, this one carries the destroyed activity, so each destroy event
     * gets its own instance.
     */
    final Activity activity;

    public final void notifyDestroy(LifeCycleListener lifeCycleListener) {
        Intrinsics.checkParameterIsNotNull(lifeCycleListener, "listener");
        Activity activity = this.activity;
        // For an activity that is not a BaseActivity, the detach step is skipped, but the listener
        // still gets onDestroy.
        if (!(activity instanceof BaseActivity)) {
            activity = null;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        // Detach the listener from the activity's dispatcher before notifying it
        if (baseActivity != null) {
            LifeCycleDispatcher activityListener = baseActivity.getActivityListener();
            if (activityListener != null) {
                activityListener.removeListener(lifeCycleListener);
            }
        }
        lifeCycleListener.onDestroy();
    }

    @Override
    public Unit invoke(LifeCycleListener lifeCycleListener) {
        notifyDestroy(lifeCycleListener);
        return Unit.INSTANCE;
    }

    DestroyNotifier(Activity activity) {
        super(1);
        this.activity = activity;
    }
}

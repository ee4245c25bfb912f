package com.tencent.blackkey.frontend.frameworks.baseactivity;

import android.app.Activity;

import f.f.a.b_2;
import f.f.b.j;
import f.f.b.k;
import f.s;

/**
 * Per-event adapter that holds the destroyed activity, detaches each listener from that activity's
 * dispatcher, and then calls its onDestroy.
 */
final class DestroyNotifier extends k implements b_2<LifeCycleListener, s> {
    final Activity activity;

    public final void notifyDestroy(LifeCycleListener lifeCycleListener) {
        j.k(lifeCycleListener, "listener");
        Activity activity = this.activity;
        // An activity that is not a BaseActivity has no dispatcher to detach from, so the listener
        // is only notified.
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
    public s aH(LifeCycleListener lifeCycleListener) {
        notifyDestroy(lifeCycleListener);
        return s.doy;
    }

    DestroyNotifier(Activity activity) {
        super(1);
        this.activity = activity;
    }
}

/*
 * Keeps a weak reference to the application's latest created, started or resumed activity, updated
 * by lifecycle callbacks the constructor registers, and runs jobs against it. post runs a job at
 * once if that activity exists and is not finishing. Otherwise, unless allowLoss is set, it queues
 * the job through runOnUi, holding it only weakly. The next onActivityResumed updates the
 * reference first and then drains the queue. The reference is cleared when that same activity is
 * destroyed.
 */
package com.tencent.blackkey.frontend.frameworks.baseactivity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.blackkey.frontend.utils.ThreadSchedulingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

public final class TopActivityOwner {
    /**
     * Pending jobs, appended by post and popped from the head by onActivityResumed, so they run in
     * the order they were posted; a job whose WeakReference no longer holds it is skipped when
     * drained.
     */
    private ArrayDeque<WeakReference<Function1<Activity, Unit>>> jobs = new ArrayDeque();
    /**
     * Stays null until the first lifecycle callback after construction, so getActivity returns
     * null before then.
     */
    private WeakReference<Activity> activityRef;

    public final Activity getActivity() {
        WeakReference ref = this.activityRef;
        Activity activity;
        if (ref != null) {
            activity = (Activity) ref.get();
        } else {
            activity = null;
        }
        return activity;
    }

    /**
     * Returns true only when the tracked activity still exists and is not finishing, and then
     * invokes job synchronously on the calling thread; false means nothing ran.
     */
    private final boolean execute(Function1<? super Activity, Unit> job) {
        WeakReference ref = this.activityRef;
        Activity activity;
        if (ref != null) {
            activity = (Activity) ref.get();
        } else {
            activity = null;
        }
        boolean executed;
        if (activity != null && !activity.isFinishing()) {
            job.invoke(activity);
            executed = true;
        } else {
            executed = false;
        }
        return executed;
    }

    /**
     * Example: post(false, job) with no live activity makes execute return false, so the job is
     * queued, and a later onActivityResumed(a) runs job(a); with allowLoss true the same job is
     * simply dropped.
     */
    public final void post(boolean allowLoss, final Function1<? super Activity, Unit> job) {
        Intrinsics.checkParameterIsNotNull(job, "job");
        if (!this.execute(job)) {
            if (!allowLoss) {
                // The enqueue is handed to runOnUi with its default arguments (mask 3) rather than
                // done directly on the caller's thread.
                ThreadSchedulingKt.runOnUi$default(null, 0L, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        jobs.add(new WeakReference(job));
                        return Unit.INSTANCE;
                    }
                }, 3, null);
            }
        }
    }

    // Default-argument overload: bit 0 of mask means allowLoss was omitted and defaults to true.
    public static void post(TopActivityOwner owner, boolean allowLoss, Function1 job, int mask, Object o) {
        owner.post((mask & 1) != 0 ? true : allowLoss, job);
    }

    public TopActivityOwner(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        application.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // The reference is set before draining so queued jobs receive the activity being
                // resumed; a job that still cannot run here, because that activity is finishing,
                // is popped and not requeued.
                TopActivityOwner.this.activityRef = new WeakReference<Activity>(activity);
                while (!jobs.isEmpty()) {
                    WeakReference jobRef = (WeakReference) jobs.pop();
                    Function1<Activity, Unit> job = (Function1) jobRef.get();
                    if (job != null) {
                        TopActivityOwner.this.execute(job);
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                TopActivityOwner.this.activityRef = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is the tracked one, so destroying an
                // older activity leaves the current reference; after clear() the field is non-null
                // but get() returns null, which getActivity and execute treat as no activity.
                if (activity == (TopActivityOwner.this.activityRef != null ? (Activity) TopActivityOwner.this.activityRef.get() : null)) {
                    if (TopActivityOwner.this.activityRef != null) {
                        TopActivityOwner.this.activityRef.clear();
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                TopActivityOwner.this.activityRef = new WeakReference<Activity>(activity);
            }
        });
    }
}

/*
 * Keeps a weak handle to the current activity through application lifecycle callbacks and runs
 * jobs against it, either at once or, on request, after the next resume. Tracking starts only with
 * lifecycle events after construction, since the constructor registers the callbacks. Both
 * runWhenActive and the resume callback go through tryRun, which needs a live, non-finishing
 * activity.
 */
package com.tencent.blackkey.frontend.frameworks.baseactivity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.blackkey.frontend.utils.ThreadSchedulingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

/**
 * Tracks the activity most recently created, started or resumed, and runs jobs against it. The
 * activity is held only weakly; queued jobs are held until they run.
 */
public final class ActivityJobQueue {

    /**
     * A queued job is kept here, even when nothing else references it, until the next resume runs
     * it.
     */
    private ArrayDeque<Function1<Activity, Unit>> pendingJobs = new ArrayDeque<>();
    @Nullable
    private WeakReference<Activity> activityRef;

    public ActivityJobQueue(@NonNull Application application) {
        Intrinsics.checkNotNullParameter(application, "application");

        // Pause, stop and save-state events leave the reference alone, so a paused or stopped
        // activity stays the target.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityRef = new WeakReference<>(activity);
                // Drains the whole queue on each resume. tryRun's result is ignored, so a job that
                // cannot run then, such as when this activity is finishing, is dropped rather than
                // queued again.
                while (!pendingJobs.isEmpty()) {
                    Function1<Activity, Unit> job = pendingJobs.pop();
                    if (job != null) {
                        ActivityJobQueue.this.tryRun(job);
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
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the tracked activity clears the reference, so destroying an older activity
                // after a newer one took over changes nothing.
                if (activity == (activityRef == null ? null : activityRef.get())) {
                    if (activityRef != null) {
                        activityRef.clear();
                    }
                }
            }
        });
    }

    @Nullable
    public final Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * Default-argument bridge: bit 1 of mask means waitingCurrentJob was omitted and becomes true,
     * so by default a job that cannot run now is discarded.
     */
    public static /* synthetic */ void runWhenActive$default(ActivityJobQueue activityJobQueue, boolean waitingCurrentJob, Function1 function1, int mask, Object unused) {
        if ((mask & 1) != 0) {
            waitingCurrentJob = true;
        }

        activityJobQueue.runWhenActive(waitingCurrentJob, function1);
    }

    /**
     * Example: with no tracked activity, runWhenActive(false, job) queues job for the next resume,
     * while runWhenActive(true, job) returns without running it. With a usable activity, the job
     * runs synchronously on the caller's thread.
     */
    public final void runWhenActive(boolean waitingCurrentJob, @NonNull Function1<? super Activity, Unit> job) {
        Intrinsics.checkNotNullParameter(job, "job");

        boolean success = tryRun(job);
        if (!success && !waitingCurrentJob) {
            // Keeps the job until the next activity is resumed
            ThreadSchedulingKt.runOnUi$default(null, 0L, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    pendingJobs.add((Function1<Activity, Unit>) job);
                    return Unit.INSTANCE;
                }
            }, 3, null);
        }
    }

    /**
     * True only when the job was invoked: the reference must exist, still hold its activity, and
     * that activity must not be finishing.
     */
    private boolean tryRun(Function1<? super Activity, Unit> function1) {
        WeakReference<Activity> weakReference = this.activityRef;
        Activity activity = weakReference == null ? null : weakReference.get();
        boolean success = false;
        if (activity != null) {
            if (!activity.isFinishing()) {
                function1.invoke(activity);
                success = true;
            }
        }
        return success;
    }
}

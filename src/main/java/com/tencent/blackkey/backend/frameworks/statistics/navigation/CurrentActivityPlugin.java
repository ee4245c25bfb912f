package com.tencent.blackkey.backend.frameworks.statistics.navigation;

import android.app.Activity;

import com.tencent.blackkey.frontend.frameworks.baseactivity.ActivityPlugin;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

@Metadata(mv = {1, 1, 16}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0007\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0005H\u0016J\u0010\u0010\f\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0005H\u0016J\u0010\u0010\r\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0005H\u0016J\u0010\u0010\u000e\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0005H\u0016J\u0010\u0010\u000f\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0005H\u0016J\u0010\u0010\u0010\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0005H\u0016R\u0016\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0013\u0010\u0006\u001a\u0004\u0018\u00010\u00058F\u00a2\u0006\u0006\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\u0011"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/statistics/navigation/CurrentActivityPlugin;", "Lcom/tencent/blackkey/backend/frameworks/statistics/navigation/ActivityPlugin$ActivityLifeCycleListener;", "()V", "_currentStartedActivity", "Ljava/lang/ref/WeakReference;", "Landroid/app/Activity;", "currentStartedActivity", "getCurrentStartedActivity", "()Landroid/app/Activity;", "onCreate", "", "activity", "onDestroy", "onPause", "onResume", "onStart", "onStop", "tracker_release"})
public final class CurrentActivityPlugin implements ActivityPlugin.ActivityLifeCycleListener {
    private static WeakReference<Activity> _currentStartedActivity;
    public static final CurrentActivityPlugin INSTANCE;
    public static final CurrentActivityPlugin instance;

    private CurrentActivityPlugin() {
    }

    static {
        INSTANCE = new CurrentActivityPlugin();
        instance = INSTANCE;
    }

    public final Activity getCurrentStartedActivity() {
        WeakReference current = _currentStartedActivity;
        Activity currentActivity;
        if (current != null) {
            currentActivity = (Activity) current.get();
        } else {
            currentActivity = null;
        }

        return currentActivity;
    }

    @Override
    public void onResume(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        _currentStartedActivity = new WeakReference(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        WeakReference current = _currentStartedActivity;
        Activity currentActivity;
        if (current != null) {
            currentActivity = (Activity) current.get();
        } else {
            currentActivity = null;
        }

        // Only forget the activity if it is the one that was last resumed.
        if (Intrinsics.areEqual(activity, currentActivity)) {
            if (current != null) {
                current.clear();
            }

            _currentStartedActivity = null;
        }

    }

    @Override
    public void onCreate(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onDestroy(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onStart(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onStop(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }
}

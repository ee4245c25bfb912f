/*
 * Process-wide hub that passes Activity lifecycle events, activity results and permission results
 * on to registered listeners. Each onX or dispatch call walks one of three static lists in the
 * order the listeners were added. It holds that list's monitor for the whole walk, so add and
 * remove calls from other threads wait until the walk ends. The three lists are independent, and
 * equals keeps each one free of duplicates. Loading the class registers CurrentActivityPlugin as
 * the first lifecycle listener, so it hears each lifecycle event before any listener added later.
 */
package com.tencent.blackkey.frontend.frameworks.baseactivity;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.tencent.blackkey.backend.frameworks.statistics.navigation.CurrentActivityPlugin;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * All state is static and the constructor is private, so INSTANCE is the single handle through
 * which the methods are reached.
 */
public final class ActivityPlugin {
    /**
     * Holds the listener that the static block registers when the class loads.
     */
    private static final CurrentActivityPlugin defaultLifeCycleListener;
    /**
     * This is created before the static block assigns the lists; that order works only because the
     * constructor reads no field.
     */
    public static final ActivityPlugin INSTANCE = new ActivityPlugin();
    /**
     * Each list is guarded by its own monitor, so lifecycle, result and permission dispatches
     * never block one another.
     */
    private static final ArrayList<ActivityLifeCycleListener> lifeCycleListeners;
    private static final ArrayList<ActivityResultListener> resultListeners;
    private static final ArrayList<ActivityCompat.OnRequestPermissionsResultCallback> permissionListeners;

    public interface ActivityLifeCycleListener {
        void onCreate(Activity activity);

        void onDestroy(Activity activity);

        void onPause(Activity activity);

        void onResume(Activity activity);

        void onStart(Activity activity);

        void onStop(Activity activity);
    }

    public interface ActivityResultListener {
        void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);
    }

    private ActivityPlugin() {
    }

    static {
        // The lists must exist before addLifeCycleListener runs below, because synchronizing on a
        // list that is still null would throw a NullPointerException.
        lifeCycleListeners = new ArrayList<>();
        resultListeners = new ArrayList<>();
        permissionListeners = new ArrayList<>();
        CurrentActivityPlugin currentActivity = CurrentActivityPlugin.INSTANCE;
        defaultLifeCycleListener = currentActivity;
        INSTANCE.addLifeCycleListener(currentActivity);
    }

    /**
     * Appends only if no equal listener is present, so adding the same listener twice still gives
     * one callback per result.
     */
    public final void addResultListener(ActivityResultListener activityResultListener) {
        Intrinsics.checkParameterIsNotNull(activityResultListener, "resultListener");
        ArrayList<ActivityResultListener> arrayList = resultListeners;
        synchronized (arrayList) {
            if (!arrayList.contains(activityResultListener)) {
                arrayList.add(activityResultListener);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Follows the same no-duplicate rule as addResultListener, applied to the permission list.
     */
    public final void addPermissionListener(ActivityCompat.OnRequestPermissionsResultCallback permissionListener) {
        Intrinsics.checkParameterIsNotNull(permissionListener, "permissionListener");
        ArrayList<ActivityCompat.OnRequestPermissionsResultCallback> arrayList = permissionListeners;
        synchronized (arrayList) {
            if (!arrayList.contains(permissionListener)) {
                arrayList.add(permissionListener);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Because adds never duplicate, one remove drops the listener entirely; removing a listener
     * that was never added changes nothing.
     */
    public final void removeResultListener(ActivityResultListener activityResultListener) {
        Intrinsics.checkParameterIsNotNull(activityResultListener, "resultListener");
        ArrayList<ActivityResultListener> arrayList = resultListeners;
        synchronized (arrayList) {
            arrayList.remove(activityResultListener);
        }
    }

    /**
     * Works like removeResultListener, on the permission list.
     */
    public final void removePermissionListener(ActivityCompat.OnRequestPermissionsResultCallback permissionListener) {
        Intrinsics.checkParameterIsNotNull(permissionListener, "permissionListener");
        ArrayList<ActivityCompat.OnRequestPermissionsResultCallback> arrayList = permissionListeners;
        synchronized (arrayList) {
            arrayList.remove(permissionListener);
        }
    }

    /**
     * Duplicates are rejected, so CurrentActivityPlugin cannot be registered a second time through
     * this method.
     */
    public final void addLifeCycleListener(ActivityLifeCycleListener activityLifeCycleListener) {
        Intrinsics.checkParameterIsNotNull(activityLifeCycleListener, "listener");
        ArrayList<ActivityLifeCycleListener> arrayList = lifeCycleListeners;
        synchronized (arrayList) {
            if (!arrayList.contains(activityLifeCycleListener)) {
                arrayList.add(activityLifeCycleListener);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * The static block runs only once, so removing CurrentActivityPlugin here is not undone
     * automatically.
     */
    public final void removeLifeCycleListener(ActivityLifeCycleListener activityLifeCycleListener) {
        Intrinsics.checkParameterIsNotNull(activityLifeCycleListener, "listener");
        ArrayList<ActivityLifeCycleListener> arrayList = lifeCycleListeners;
        synchronized (arrayList) {
            arrayList.remove(activityLifeCycleListener);
        }
    }

    /**
     * Calls every result listener in add order; for example, with A added before B, A sees the
     * result first. A listener that throws ends the walk, and later listeners miss the result.
     * activity must be non-null, but intent is not checked and may be null.
     */
    public final void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        ArrayList<ActivityResultListener> arrayList = resultListeners;
        synchronized (arrayList) {
            Iterator<ActivityResultListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onActivityResult(activity, requestCode, resultCode, intent);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Both arrays must be non-null, and the same array objects go to every listener, so a listener
     * that changes them affects the listeners after it.
     */
    public final void dispatchRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        ArrayList<ActivityCompat.OnRequestPermissionsResultCallback> arrayList = permissionListeners;
        synchronized (arrayList) {
            Iterator<ActivityCompat.OnRequestPermissionsResultCallback> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Lifecycle events reach every listener in add order, starting with CurrentActivityPlugin
     * unless it has been removed.
     */
    public final void onCreate(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        ArrayList<ActivityLifeCycleListener> arrayList = lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<ActivityLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onCreate(activity);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Same locked walk as onCreate, calling onResume.
     */
    public final void onResume(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        ArrayList<ActivityLifeCycleListener> arrayList = lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<ActivityLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onResume(activity);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Same locked walk as onCreate, calling onStart.
     */
    public final void onStart(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        ArrayList<ActivityLifeCycleListener> arrayList = lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<ActivityLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onStart(activity);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Same locked walk as onCreate, calling onPause.
     */
    public final void onPause(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        ArrayList<ActivityLifeCycleListener> arrayList = lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<ActivityLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onPause(activity);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Same locked walk as onCreate, calling onStop.
     */
    public final void onStop(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        ArrayList<ActivityLifeCycleListener> arrayList = lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<ActivityLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onStop(activity);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Same locked walk as onCreate, calling onDestroy; this method does not unregister any
     * listener.
     */
    public final void onDestroy(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        ArrayList<ActivityLifeCycleListener> arrayList = lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<ActivityLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onDestroy(activity);
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}

/*
 * Activity lifecycle listener that relays events for one host activity to a list of
 * LifeCycleListener objects. It turns each event into a notifier function and applies that
 * function to every listener. Events from any other activity are dropped by comparing them against
 * a weak reference, so the dispatcher does not keep its host alive. On destroy, DestroyNotifier
 * also removes each listener from the BaseActivity's dispatcher before calling its onDestroy.
 */
package com.tencent.blackkey.frontend.frameworks.baseactivity;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class LifeCycleDispatcher implements ActivityPlugin.ActivityLifeCycleListener {
    /**
     * Weak, so once the host is collected get() returns null, and no event matches any more.
     */
    private final WeakReference<Activity> hostActivityRef;
    /**
     * Guarded by its own monitor during both removal and dispatch.
     */
    private final ArrayList<LifeCycleListener> listeners = new ArrayList<>();

    public LifeCycleDispatcher(WeakReference<Activity> weakReference) {
        Intrinsics.checkParameterIsNotNull(weakReference, "hostActivity");
        this.hostActivityRef = weakReference;
    }

    /**
     * Removing a listener that is not in the list has no effect.
     */
    public final void removeListener(LifeCycleListener lifeCycleListener) {
        Intrinsics.checkParameterIsNotNull(lifeCycleListener, "listener");
        ArrayList<LifeCycleListener> arrayList = this.listeners;
        synchronized (arrayList) {
            arrayList.remove(lifeCycleListener);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        dispatch(activity, CreateNotifier.INSTANCE);
    }

    @Override
    public void onResume(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        dispatch(activity, ResumeNotifier.INSTANCE);
    }

    @Override
    public void onStart(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        dispatch(activity, StartNotifier.INSTANCE);
    }

    @Override
    public void onPause(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        dispatch(activity, PauseNotifier.INSTANCE);
    }

    @Override
    public void onStop(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        dispatch(activity, StopNotifier.INSTANCE);
    }

    @Override
    public void onDestroy(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // A new DestroyNotifier is made for each destroy event, because it needs the activity in
        // order to detach listeners.
        dispatch(activity, new DestroyNotifier(activity));
    }

    private final void dispatch(Activity activity, Function1<? super LifeCycleListener, Unit> action) {
        // Only events of the host activity reach the listeners
        if (!Intrinsics.areEqual(activity, this.hostActivityRef.get())) {
            return;
        }
        // The monitor is held while every action runs, so removeListener from another thread waits
        // until all listeners have been notified.
        synchronized (this.listeners) {
            Iterator<LifeCycleListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                action.invoke(it.next());
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}

package com.tencent.blackkey.frontend.frameworks.baseactivity;

import android.app.Activity;

import f.f.a.b_2;
import f.f.b.j;
import f.s;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Receives activity lifecycle callbacks and relays only those of its host activity to its own
 * listeners, whose callbacks take no activity argument.
 */
public final class LifeCycleDispatcher implements ActivityPlugin.ActivityLifeCycleListener {
    /**
     * Held weakly so that this dispatcher does not keep the host activity reachable.
     */
    private final WeakReference<Activity> hostActivityRef;
    private final ArrayList<LifeCycleListener> listeners = new ArrayList<>();

    public LifeCycleDispatcher(WeakReference<Activity> weakReference) {
        j.k(weakReference, "hostActivity");
        this.hostActivityRef = weakReference;
    }

    public final void removeListener(LifeCycleListener lifeCycleListener) {
        j.k(lifeCycleListener, "listener");
        ArrayList<LifeCycleListener> arrayList = this.listeners;
        synchronized (arrayList) {
            arrayList.remove(lifeCycleListener);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        j.k(activity, "activity");
        dispatch(activity, CreateNotifier.INSTANCE);
    }

    @Override
    public void onResume(Activity activity) {
        j.k(activity, "activity");
        dispatch(activity, ResumeNotifier.INSTANCE);
    }

    @Override
    public void onStart(Activity activity) {
        j.k(activity, "activity");
        dispatch(activity, StartNotifier.INSTANCE);
    }

    @Override
    public void onPause(Activity activity) {
        j.k(activity, "activity");
        dispatch(activity, PauseNotifier.INSTANCE);
    }

    @Override
    public void onStop(Activity activity) {
        j.k(activity, "activity");
        dispatch(activity, StopNotifier.INSTANCE);
    }

    @Override
    public void onDestroy(Activity activity) {
        j.k(activity, "activity");
        // Destroy builds a new notifier that carries the activity, so each listener can be
        // detached from that activity's dispatcher. The other events reuse shared singleton
        // notifiers.
        dispatch(activity, new DestroyNotifier(activity));
    }

    private final void dispatch(Activity activity, b_2<? super LifeCycleListener, s> action) {
        // Only events of the host activity reach the listeners
        if (!j.B(activity, this.hostActivityRef.get())) {
            return;
        }
        // Listeners run in list order while this list's lock is held.
        synchronized (this.listeners) {
            Iterator<LifeCycleListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                action.aH(it.next());
            }
            s unit = s.doy;
        }
    }
}

/*
 * Per-instance hub that passes Fragment lifecycle events to registered FragmentLifeCycleListener
 * objects in registration order. Unlike ActivityPlugin, its lists are instance fields, so each
 * FragmentPlugin has its own set of listeners. Each onX call walks the lifecycle list while
 * holding that list's monitor, so add and remove calls from other threads wait for the walk to
 * finish. onCreate, onResume, onStop and onDestroy also log the fragment's simple class name;
 * onStart and onPause do not. clearListeners empties all three lists.
 */
package com.tencent.blackkey.frontend.frameworks.baseactivity;

import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.tencent.blackkey.log.AppLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

public final class FragmentPlugin {
    /**
     * Log tag shared by the logging lifecycle methods.
     */
    private final String TAG = "FragmentPlugin";
    /**
     * Guarded by its own monitor; the add method keeps it free of entries that are equal to each
     * other.
     */
    private final ArrayList<FragmentLifeCycleListener> lifeCycleListeners = new ArrayList<>();
    private final ArrayList<ActivityResultListener> resultListeners = new ArrayList<>();
    private final ArrayList<ActivityCompat.OnRequestPermissionsResultCallback> permissionListeners = new ArrayList<>();

    /**
     * Result callback without the Activity argument that ActivityPlugin's version carries.
     */
    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent intent);
    }

    /**
     * Each callback receives the fragment that raised the event, so one listener can tell several
     * fragments apart.
     */
    public interface FragmentLifeCycleListener {
        void onCreate(Fragment fragment);

        void onDestroy(Fragment fragment);

        void onPause(Fragment fragment);

        void onResume(Fragment fragment);

        void onStart(Fragment fragment);

        void onStop(Fragment fragment);
    }

    /**
     * Appends only if no equal listener is already present, so registering twice still gives one
     * callback per event.
     */
    public final void addLifeCycleListener(FragmentLifeCycleListener fragmentLifeCycleListener) {
        Intrinsics.checkParameterIsNotNull(fragmentLifeCycleListener, "listener");
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            if (!arrayList.contains(fragmentLifeCycleListener)) {
                arrayList.add(fragmentLifeCycleListener);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public final void removeLifeCycleListener(FragmentLifeCycleListener fragmentLifeCycleListener) {
        Intrinsics.checkParameterIsNotNull(fragmentLifeCycleListener, "listener");
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            arrayList.remove(fragmentLifeCycleListener);
        }
    }

    /**
     * The log line is written before any listener runs; for a class MyFragment it reads
     * "[onCreate] fragment=MyFragment".
     */
    public final void onCreate(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "activity");
        AppLogger.logger.i(this.TAG, "[onCreate] fragment=" + fragment.getClass().getSimpleName());
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<FragmentLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onCreate(fragment);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Logs like onCreate, then notifies each listener in add order.
     */
    public final void onResume(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "activity");
        AppLogger.logger.i(this.TAG, "[onResume] fragment=" + fragment.getClass().getSimpleName());
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<FragmentLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onResume(fragment);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Writes no log line, unlike onCreate; it only walks the listeners under the lock.
     */
    public final void onStart(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "activity");
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<FragmentLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onStart(fragment);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Writes no log line either; it notifies each listener in add order.
     */
    public final void onPause(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "activity");
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<FragmentLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onPause(fragment);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Logs the class name, then walks the listeners under the lock.
     */
    public final void onStop(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "activity");
        AppLogger.logger.i(this.TAG, "[onStop] fragment=" + fragment.getClass().getSimpleName());
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<FragmentLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onStop(fragment);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Logs, then notifies; listeners stay registered until removeLifeCycleListener or
     * clearListeners runs.
     */
    public final void onDestroy(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "activity");
        AppLogger.logger.i(this.TAG, "[onDestroy] fragment=" + fragment.getClass().getSimpleName());
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<FragmentLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onDestroy(fragment);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Locks and clears each list in turn, so this method never holds two of these locks at once. A
     * walk running on another thread finishes before its list is cleared.
     */
    public final void clearListeners() {
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            arrayList.clear();
            Unit unit = Unit.INSTANCE;
        }
        ArrayList<ActivityResultListener> arrayList2 = this.resultListeners;
        synchronized (arrayList2) {
            arrayList2.clear();
            Unit unit2 = Unit.INSTANCE;
        }
        ArrayList<ActivityCompat.OnRequestPermissionsResultCallback> arrayList3 = this.permissionListeners;
        synchronized (arrayList3) {
            arrayList3.clear();
            Unit unit3 = Unit.INSTANCE;
        }
    }
}

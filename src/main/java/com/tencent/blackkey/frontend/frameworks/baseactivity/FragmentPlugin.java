package com.tencent.blackkey.frontend.frameworks.baseactivity;

import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.d_2;

import com.tencent.blackkey.log.AppLogger;

import f.f.b.j;
import f.s;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Per-instance counterpart of ActivityPlugin for fragments. Its lists belong to each instance and
 * start empty, with no default listener. Listeners are called in registration order while the
 * list's lock is held.
 */
public final class FragmentPlugin {
    private final String TAG = "FragmentPlugin";
    private final ArrayList<FragmentLifeCycleListener> lifeCycleListeners = new ArrayList<>();
    private final ArrayList<ActivityResultListener> resultListeners = new ArrayList<>();
    private final ArrayList<ActivityCompat.OnRequestPermissionsResultCallback> permissionListeners = new ArrayList<>();

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent intent);
    }

    public interface FragmentLifeCycleListener {
        void onCreate(d_2 fragment);

        void onDestroy(d_2 fragment);

        void onPause(d_2 fragment);

        void onResume(d_2 fragment);

        void onStart(d_2 fragment);

        void onStop(d_2 fragment);
    }

    /**
     * Duplicate registrations are ignored, so a single removeLifeCycleListener call detaches a
     * listener.
     */
    public final void addLifeCycleListener(FragmentLifeCycleListener fragmentLifeCycleListener) {
        j.k(fragmentLifeCycleListener, "listener");
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            if (!arrayList.contains(fragmentLifeCycleListener)) {
                arrayList.add(fragmentLifeCycleListener);
            }
            s unit = s.doy;
        }
    }

    public final void removeLifeCycleListener(FragmentLifeCycleListener fragmentLifeCycleListener) {
        j.k(fragmentLifeCycleListener, "listener");
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            arrayList.remove(fragmentLifeCycleListener);
        }
    }

    /**
     * onCreate, onResume, onStop and onDestroy log the fragment's simple class name before
     * notifying listeners; onStart and onPause do not log.
     */
    public final void onCreate(d_2 fragment) {
        j.k(fragment, "activity");
        AppLogger.logger.i(this.TAG, "[onCreate] fragment=" + fragment.getClass().getSimpleName());
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<FragmentLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onCreate(fragment);
            }
            s unit = s.doy;
        }
    }

    public final void onResume(d_2 fragment) {
        j.k(fragment, "activity");
        AppLogger.logger.i(this.TAG, "[onResume] fragment=" + fragment.getClass().getSimpleName());
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<FragmentLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onResume(fragment);
            }
            s unit = s.doy;
        }
    }

    public final void onStart(d_2 fragment) {
        j.k(fragment, "activity");
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<FragmentLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onStart(fragment);
            }
            s unit = s.doy;
        }
    }

    public final void onPause(d_2 fragment) {
        j.k(fragment, "activity");
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<FragmentLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onPause(fragment);
            }
            s unit = s.doy;
        }
    }

    public final void onStop(d_2 fragment) {
        j.k(fragment, "activity");
        AppLogger.logger.i(this.TAG, "[onStop] fragment=" + fragment.getClass().getSimpleName());
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<FragmentLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onStop(fragment);
            }
            s unit = s.doy;
        }
    }

    public final void onDestroy(d_2 fragment) {
        j.k(fragment, "activity");
        AppLogger.logger.i(this.TAG, "[onDestroy] fragment=" + fragment.getClass().getSimpleName());
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            Iterator<FragmentLifeCycleListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onDestroy(fragment);
            }
            s unit = s.doy;
        }
    }

    /**
     * Empties all three lists, each under its own lock. The locks are taken one after another, not
     * together, so another thread can find some lists already cleared while others still hold
     * entries.
     */
    public final void clearListeners() {
        ArrayList<FragmentLifeCycleListener> arrayList = this.lifeCycleListeners;
        synchronized (arrayList) {
            arrayList.clear();
            s unit = s.doy;
        }
        ArrayList<ActivityResultListener> arrayList2 = this.resultListeners;
        synchronized (arrayList2) {
            arrayList2.clear();
            s unit2 = s.doy;
        }
        ArrayList<ActivityCompat.OnRequestPermissionsResultCallback> arrayList3 = this.permissionListeners;
        synchronized (arrayList3) {
            arrayList3.clear();
            s unit3 = s.doy;
        }
    }
}

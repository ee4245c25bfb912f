package com.tencent.blackkey.frontend.frameworks.baseactivity

import android.app.Activity
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference

/**
 * The lifecycle state of one activity, kept from ActivityPlugin's callbacks for it.
 */
class ActivityLifeCycle(private val activity: WeakReference<Activity>) : ActivityPlugin.ActivityLifeCycleListener {
    var state: Lifecycle.State = Lifecycle.State.INITIALIZED
        private set

    private fun update(of: Activity, state: Lifecycle.State) {
        if (of === activity.get()) this.state = state
    }

    override fun onCreate(activity: Activity) = update(activity, Lifecycle.State.CREATED)
    override fun onStart(activity: Activity) = update(activity, Lifecycle.State.STARTED)
    override fun onResume(activity: Activity) = update(activity, Lifecycle.State.RESUMED)
    override fun onPause(activity: Activity) = update(activity, Lifecycle.State.STARTED)
    override fun onStop(activity: Activity) = update(activity, Lifecycle.State.CREATED)
    override fun onDestroy(activity: Activity) = update(activity, Lifecycle.State.DESTROYED)
}

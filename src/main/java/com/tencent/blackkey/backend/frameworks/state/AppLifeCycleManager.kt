/*
 * Tracks whether the app is in the foreground by counting activities that have started but not yet
 * stopped, using application-wide activity lifecycle callbacks. Each change of appState is sent to
 * in-process listeners through an Event and to other receivers as a broadcast. Construction
 * registers the callbacks and seeds the count from the currently started activity. After that,
 * onActivityStarted and onActivityStopped drive appState through enterForeground and
 * enterBackground.
 */
package com.tencent.blackkey.backend.frameworks.state

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.blackkey.backend.frameworks.statistics.navigation.CurrentActivityPlugin
import com.tencent.blackkey.common.utils.Event
import kotlin.math.max

class AppLifeCycleManager(private val context: Context) : IAppLifeCycleManager {

    override val appStateEvent = Event<(AppState) -> Unit>()

    override var appState: AppState = AppState.Initiating
        set(value) {
            // Assigning the current value returns early, so a second activity starting while
            // already in the foreground fires no event and sends no broadcast.
            if (field == value) return
            field = value
            appStateEvent.fire { it(value) }

            // Listeners are notified before the broadcast goes out. The extra carries an integer
            // code, so BackgroundRunning is sent as 3.
            context.sendBroadcast(Intent(ACTION_APP_LIFECYCLE_CHANGED).apply {
                putExtra(KEY_STATE, when (value) {
                    AppState.Initiating -> STATE_INITIATING
                    AppState.ForegroundRunning -> STATE_STARTED
                    AppState.BackgroundRunning -> STATE_STOPPED
                })
            })
        }

    /**
     * Number of activities started but not yet stopped. It is never left negative after a stop.
     */
    private var visibleActivityCount = 0

    private fun enterBackground() {
        appState = AppState.BackgroundRunning
    }

    private fun enterForeground() {
        appState = AppState.ForegroundRunning
    }

    private val activityLifeCycleListener = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            visibleActivityCount++
            if (visibleActivityCount > 0) enterForeground()
        }

        override fun onActivityStopped(activity: Activity) {
            // The count is decremented and then clamped, so a stop with no counted start leaves it
            // at 0 rather than -1 and still reports the background state.
            visibleActivityCount--
            visibleActivityCount = max(0, visibleActivityCount)
            if (visibleActivityCount == 0) enterBackground()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        override fun onActivityDestroyed(activity: Activity) = Unit

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    }

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(activityLifeCycleListener)
        // An activity started before registration never reaches onActivityStarted, so the state is
        // taken from the plugin, and that activity is counted as visible.
        if (CurrentActivityPlugin.instance.currentStartedActivity != null) {
            visibleActivityCount = 1
            enterForeground()
        }
    }

    companion object {
        @JvmStatic
        val ACTION_APP_LIFECYCLE_CHANGED = "com.tencent.blackkey.backend.frameworks.application.ACTION_APP_LIFECYCLE_CHANGED"

        const val KEY_STATE = "state"
        /**
         * Integer codes sent under KEY_STATE, mapped from AppState in the appState setter.
         */
        const val STATE_INITIATING = 1
        const val STATE_STARTED = 2
        const val STATE_STOPPED = 3
    }
}

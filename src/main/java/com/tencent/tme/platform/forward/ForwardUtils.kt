package com.tencent.tme.platform.forward

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.tencent.portal.Portal
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Forwarding: a page is opened with a callback, and when that page ends through [forwardResult] the
 * callback runs with the result, the ending page (still alive, so it can open the next one) and its
 * data. The callback is kept here under an id that travels in the opened page's intent.
 */
private const val KEY_FORWARD_ID = "KEY_FORWARD_CALLBACK_ID"
private val forwardIds = AtomicInteger()
private val callbacks = ConcurrentHashMap<Int, (ForwardResult, Activity, Intent?) -> Unit>()

/**
 * A page that ends without [forwardResult] (back, finish()) drops its callback when it is destroyed, so the callback
 * and what it captures are not kept.
 */
private object DropOnFinish : Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(activity: Activity) {
        if (activity.isFinishing) callbacks.remove(activity.intent?.getIntExtra(KEY_FORWARD_ID, 0) ?: 0)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}

fun Portal.Builder.onForwardResult(callback: (ForwardResult, Activity, Intent?) -> Unit): Portal.Builder {
    val id = forwardIds.incrementAndGet()
    callbacks[id] = callback
    // Registered once per application: the unregister keeps a repeated registration from doubling it.
    (build().request().context().applicationContext as Application).run {
        unregisterActivityLifecycleCallbacks(DropOnFinish)
        registerActivityLifecycleCallbacks(DropOnFinish)
    }
    return putInt(KEY_FORWARD_ID, id)
}

fun Portal.Builder.forward(callback: (ForwardResult, Activity, Intent?) -> Unit): Portal.Builder = onForwardResult(callback)

/**
 * Ends this page with [result]: its forward callback, if it was opened with one, runs first.
 */
fun Activity.forwardResult(result: ForwardResult, data: Intent? = null) {
    callbacks.remove(intent?.getIntExtra(KEY_FORWARD_ID, 0) ?: 0)?.invoke(result, this, data)
    setResult(if (result == ForwardResult.OK) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
    finish()
}

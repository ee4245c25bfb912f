package com.tencent.tme.platform.forward

import android.app.Activity
import android.content.Intent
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

fun Portal.Builder.onForwardResult(callback: (ForwardResult, Activity, Intent?) -> Unit): Portal.Builder {
    val id = forwardIds.incrementAndGet()
    callbacks[id] = callback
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

package com.tencent.blackkey.log

import android.content.Context
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.Logger

/**
 * The app's one logger: every level takes (tag, message[, format args]), (tag, throwable, message[, args]),
 * (tag, message, throwable) or (tag, throwable), and goes to the orhanobut Logger and its adapter
 * (Android's log until [setAdapter] sets the file adapter).
 */
object AppLogger {
    @JvmField val instance = this
    @JvmField val logger = this
    @JvmField val companion = this
    @JvmField val Companion = this

    init {
        Logger.addLogAdapter(AndroidLogAdapter())
    }

    private var adapter: LogAdapter? = null

    @JvmStatic
    fun setAdapter(context: Context, adapter: LogAdapter) {
        this.adapter = adapter
        Logger.clearLogAdapters()
        Logger.addLogAdapter(adapter)
    }

    @JvmStatic
    fun flush() {
        (adapter as? com.tencent.blackkey.common.logging.XLogAdapter)?.flush()
    }

    private fun log(priority: Int, tag: String?, t: Throwable?, msg: String?, args: Array<out Any?>) {
        val text = if (msg != null && args.isNotEmpty()) String.format(msg, *args) else msg
        Logger.log(priority, tag ?: "", text, t)
    }

    @JvmStatic fun v(tag: String?, msg: String?, vararg args: Any?) = log(Logger.VERBOSE, tag, null, msg, args)
    @JvmStatic fun v(tag: String?, msg: String?, t: Throwable?) = log(Logger.VERBOSE, tag, t, msg, emptyArray())
    @JvmStatic fun d(tag: String?, msg: String?, vararg args: Any?) = log(Logger.DEBUG, tag, null, msg, args)
    @JvmStatic fun d(tag: String?, msg: String?, t: Throwable?) = log(Logger.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun i(tag: String?, msg: String?, vararg args: Any?) = log(Logger.INFO, tag, null, msg, args)
    @JvmStatic fun i(tag: String?, msg: String?, t: Throwable?) = log(Logger.INFO, tag, t, msg, emptyArray())
    @JvmStatic fun i(tag: String?, t: Throwable?, msg: String?, vararg args: Any?) = log(Logger.INFO, tag, t, msg, args)
    @JvmStatic fun w(tag: String?, msg: String?, vararg args: Any?) = log(Logger.WARN, tag, null, msg, args)
    @JvmStatic fun w(tag: String?, msg: String?, t: Throwable?) = log(Logger.WARN, tag, t, msg, emptyArray())
    @JvmStatic fun w(tag: String?, t: Throwable?, msg: String?, vararg args: Any?) = log(Logger.WARN, tag, t, msg, args)
    @JvmStatic fun w(tag: String?, t: Throwable?) = log(Logger.WARN, tag, t, null, emptyArray())
    @JvmStatic fun e(tag: String?, msg: String?, vararg args: Any?) = log(Logger.ERROR, tag, null, msg, args)
    @JvmStatic fun e(tag: String?, msg: String?, t: Throwable?) = log(Logger.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun e(tag: String?, t: Throwable?, msg: String?, vararg args: Any?) = log(Logger.ERROR, tag, t, msg, args)
    @JvmStatic fun e(tag: String?, t: Throwable?) = log(Logger.ERROR, tag, t, null, emptyArray())

    @JvmStatic fun debug(tag: String?, msg: String?, vararg args: Any?) = d(tag, msg, *args)
    @JvmStatic fun info(tag: String?, msg: String?, vararg args: Any?) = i(tag, msg, *args)
    @JvmStatic fun info(tag: String?, msg: String?, t: Throwable?) = i(tag, msg, t)
    @JvmStatic fun info(tag: String?, t: Throwable?, msg: String?, vararg args: Any?) = i(tag, t, msg, *args)
    @JvmStatic fun warn(tag: String?, msg: String?, vararg args: Any?) = w(tag, msg, *args)
    @JvmStatic fun warn(tag: String?, t: Throwable?, msg: String?, vararg args: Any?) = w(tag, t, msg, *args)
    @JvmStatic fun error(tag: String?, msg: String?, vararg args: Any?) = e(tag, msg, *args)
    @JvmStatic fun error(tag: String?, msg: String?, t: Throwable?) = e(tag, msg, t)
    @JvmStatic fun error(tag: String?, t: Throwable?, msg: String?, vararg args: Any?) = e(tag, t, msg, *args)
    @JvmStatic fun error(tag: String?, t: Throwable?) = e(tag, t)
    @JvmStatic fun logError(tag: String?, t: Throwable?, msg: String?, vararg args: Any?) = e(tag, t, msg, *args)
    @JvmStatic fun logException(tag: String?, t: Throwable?, msg: String?, vararg args: Any?) = e(tag, t, msg, *args)
}

package com.tencent.blackkey.log

import android.util.Log

/**
 * The app's log: each line goes to android.util.Log under its tag; a message with arguments is
 * formatted first.
 */
object AppLogger {

    @JvmField
    val logger = this

    @JvmField
    val Companion = this

    private fun format(msg: String, args: Array<out Any?>) = if (args.isEmpty()) msg else String.format(msg, *args)

    @JvmStatic
    fun v(tag: String, msg: String, vararg args: Any?) {
        Log.v(tag, format(msg, args))
    }

    @JvmStatic
    fun d(tag: String, msg: String, vararg args: Any?) {
        Log.d(tag, format(msg, args))
    }

    @JvmStatic
    fun i(tag: String, msg: String, vararg args: Any?) {
        Log.i(tag, format(msg, args))
    }

    @JvmStatic
    fun w(tag: String, msg: String, vararg args: Any?) {
        Log.w(tag, format(msg, args))
    }

    @JvmStatic
    fun e(tag: String, msg: String, vararg args: Any?) {
        Log.e(tag, format(msg, args))
    }

    @JvmStatic
    fun e(tag: String, t: Throwable?, msg: String, vararg args: Any?) {
        Log.e(tag, format(msg, args), t)
    }

    @JvmStatic
    fun debug(tag: String, msg: String, vararg args: Any?) = d(tag, msg, *args)

    @JvmStatic
    fun info(tag: String, msg: String, vararg args: Any?) = i(tag, msg, *args)

    @JvmStatic
    fun warn(tag: String, msg: String, vararg args: Any?) = w(tag, msg, *args)

    @JvmStatic
    fun error(tag: String, msg: String, vararg args: Any?) = e(tag, msg, *args)

    @JvmStatic
    fun error(tag: String, t: Throwable?, msg: String, vararg args: Any?) = e(tag, t, msg, *args)

    @JvmStatic
    fun logError(tag: String, t: Throwable?, msg: String, vararg args: Any?) = e(tag, t, msg, *args)
}

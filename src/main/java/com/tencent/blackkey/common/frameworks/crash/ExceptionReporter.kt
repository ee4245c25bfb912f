package com.tencent.blackkey.common.frameworks.crash

import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.blackkey.log.AppLogger

/**
 * Reports an exception that was caught, with the thread it happened on and a message; the report
 * goes to the app's log.
 */
object ExceptionReporter {
    fun report(thread: Thread, throwable: Throwable, msg: String, extra: Map<String, String>? = null) {
        AppLogger.e("ExceptionReporter", throwable, "[${thread.name}] $msg ${extra ?: ""}")
    }

    /** Starts crash reporting for the process: an uncaught exception is reported, then handed to the handler before. */
    fun report(context: IModularContext) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            report(thread, throwable, "crash in ${context.rootContext.packageName}")
            previous?.uncaughtException(thread, throwable)
        }
    }

    /** The debug screen's crash test: no native crash handler runs on this host, so it crashes the JVM way. */
    fun testNativeCrash(): Unit = throw RuntimeException("test native crash")
}

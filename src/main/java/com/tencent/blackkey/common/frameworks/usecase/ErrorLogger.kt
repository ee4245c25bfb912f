/*
 * Acts as an RxJava error consumer that reports each throwable to the app logger under the
 * UseCaseHandler tag with a fixed message.
 */
package com.tencent.blackkey.common.frameworks.usecase

import com.tencent.blackkey.log.AppLogger
import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(t: Throwable) {
        logError(t)
    }

    private fun logError(e: Throwable) {
        AppLogger.logger.logError("UseCaseHandler", e, "error detected in executing usecase!")
    }
}

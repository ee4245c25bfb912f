/*
 * Logs a warning when the secondary trim view fails to prepare; the exception itself is not
 * logged.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim

import com.tencent.blackkey.log.AppLogger
import io.reactivex.functions.Consumer

/**
 * Error callback for the secondary view's prepare. The main prepare chain keeps going and the
 * screen still opens with only the primary view working.
 */
internal object PrepareErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.w("RingtoneTrimActivity", "failed to prepare secondaryTrimView")
    }

}

package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim

import com.tencent.blackkey.core.log.Logger
import io.reactivex.functions.Consumer

/**
 * Swallows the secondary view's error so the screen keeps working.
 */
internal object PrepareErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.w("RingtoneTrimActivity", "failed to prepare secondaryTrimView")
    }

}

package com.tencent.qqmusiccall.frontend.usecase.profile.setting.cell

import io.reactivex.functions.Consumer

/**
 * Because this consumer is supplied, a failed cache clear leaves the label unchanged and never
 * reaches RxJava's global error handler.
 */
internal object ConfirmClearErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ignoreError(t)
    }

    // Errors while clearing the cache are ignored.
    fun ignoreError(e: Throwable) {  }
}

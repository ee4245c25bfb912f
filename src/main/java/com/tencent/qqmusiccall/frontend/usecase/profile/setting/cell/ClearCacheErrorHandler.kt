package com.tencent.qqmusiccall.frontend.usecase.profile.setting.cell

import io.reactivex.functions.Consumer

/**
 * Used by refreshLoginState. A failed request leaves the cell text unchanged and is not reported
 * anywhere.
 */
internal object ClearCacheErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ignoreError(t)
    }

    // Errors from this request are ignored.
    fun ignoreError(e: Throwable) {  }
}

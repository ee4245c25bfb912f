/*
 * Error consumer that silently drops errors from bindCell's remote manager subscriptions.
 */
package com.tencent.blackkey.frontend.usecases.media.common

import io.reactivex.functions.Consumer

internal object ProgressErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        /* no op */
    }
}

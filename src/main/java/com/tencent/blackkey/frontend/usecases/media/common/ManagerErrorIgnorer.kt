/*
 * Error consumer that silently drops errors from the play-position subscription.
 */
package com.tencent.blackkey.frontend.usecases.media.common

import io.reactivex.functions.Consumer

internal object ManagerErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        /* no op */
    }
}

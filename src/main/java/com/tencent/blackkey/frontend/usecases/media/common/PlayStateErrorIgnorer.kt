/*
 * Error consumer that silently drops errors from the remote play-manager subscription.
 */
package com.tencent.blackkey.frontend.usecases.media.common

import io.reactivex.functions.Consumer

internal object PlayStateErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        /* no op */
    }
}

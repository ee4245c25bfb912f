/*
 * Error consumer that discards every throwable, for streams whose failures need no reaction.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers

import io.reactivex.functions.Consumer

object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ignore(t)
    }

    private fun ignore(t: Throwable) {}
}

/*
 * Passes the bundle captured at construction to the listener's onExtras, handing over the same
 * instance on every invocation.
 */
package com.tencent.blackkey.backend.frameworks.audio

import android.os.Bundle
import dordara.wave.MediaPlayerListener

internal class SendExtrasAction(
    private val extras: Bundle
) : Function1<MediaPlayerListener, Unit> {
    override fun invoke(listener: MediaPlayerListener) {
        listener.onExtras(extras)
    }
}

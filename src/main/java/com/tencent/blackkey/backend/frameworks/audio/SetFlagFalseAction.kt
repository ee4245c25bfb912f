/*
 * Stateless singleton, usable as a (MediaPlayerListener) -> Unit, that calls onLoadingChanged with
 * false on the listener.
 */
package com.tencent.blackkey.backend.frameworks.audio

import dordara.wave.MediaPlayerListener

internal object SetFlagFalseAction : Function1<MediaPlayerListener, Unit> {
    override fun invoke(listener: MediaPlayerListener) {
        listener.onLoadingChanged(false)
    }
}

/*
 * Stateless singleton that calls the given listener's onLoadingChanged with true and does nothing
 * else.
 */
package com.tencent.blackkey.backend.frameworks.audio

import dordara.wave.MediaPlayerListener

internal object SetFlagTrueAction : Function1<MediaPlayerListener, Unit> {
    override fun invoke(listener: MediaPlayerListener) {
        listener.onLoadingChanged(true)
    }
}

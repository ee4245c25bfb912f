/*
 * Wraps the stored throwable in a PlaybackException with a fixed message and hands it to the
 * listener's onError callback.
 */
package com.tencent.blackkey.backend.frameworks.audio

import dordara.wave.MediaPlayerListener
import dordara.wave.PlaybackException

internal class PlayerErrorAction(
    private val cause: Throwable
) : Function1<MediaPlayerListener, Unit> {
    override fun invoke(listener: MediaPlayerListener) {
        listener.onError(PlaybackException("player error", cause))
    }
}

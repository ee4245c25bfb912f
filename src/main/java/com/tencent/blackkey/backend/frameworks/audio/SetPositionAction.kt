/*
 * Reports a completed seek to the listener, converting the stored Int position to Long, so 1500
 * arrives as 1500L.
 */
package com.tencent.blackkey.backend.frameworks.audio

import dordara.wave.MediaPlayerListener

internal class SetPositionAction(
    private val position: Int
) : Function1<MediaPlayerListener, Unit> {
    override fun invoke(listener: MediaPlayerListener) {
        listener.onSeekCompleted(position.toLong())
    }
}

/*
 * Stateless singleton that calls the given listener's onLoopChanged with false and does nothing
 * else.
 */
package com.tencent.blackkey.backend.frameworks.audio

import dordara.wave.MediaPlayerListener

internal object SetOtherFalseAction : Function1<MediaPlayerListener, Unit> {
    override fun invoke(listener: MediaPlayerListener) {
        listener.onLoopChanged(false)
    }
}

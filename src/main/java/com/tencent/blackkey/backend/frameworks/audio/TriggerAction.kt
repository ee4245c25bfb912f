/*
 * Stateless singleton, usable as a (MediaPlayerListener) -> Unit, that only calls the listener's
 * onStart callback.
 */
package com.tencent.blackkey.backend.frameworks.audio

import dordara.wave.MediaPlayerListener

internal object TriggerAction : Function1<MediaPlayerListener, Unit> {
    override fun invoke(listener: MediaPlayerListener) {
        listener.onStart()
    }
}

/*
 * Forwards the IAudioMediaPlayManager members it does not override to MusicProcess.playEnv(),
 * tracks the latest play session id and reacts to the music-process IPC connection. onCreate
 * registers the connect listener and subscribes to session state, and onDestroy undoes both. On
 * disconnect, observers get idle, not-playing and error events so playback appears stopped, and a
 * reconnect is requested unless the previous attempt was under a second ago.
 */
package com.tencent.blackkey.backend.adapters.ipc

import io.reactivex.disposables.CompositeDisposable
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager
import com.tencent.blackkey.backend.frameworks.media.audio.radio.IRadioEventDispatcher
import com.tencent.blackkey.backend.frameworks.media.event.IEventDispatcher
import com.tencent.blackkey.backend.frameworks.media.event.MediaPlayStateEvent
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.qqmusic.module.ipcframework.toolbox.IPC
import dordara.paradox.modules.media.event.PlayErrorEvent
import dordara.paradox.modules.media.event.PlayingStateEvent
import dordara.wave.PlaybackException

/**
 * The delegate is evaluated once, when the instance is built.
 */
class AudioMediaPlayManagerProxy : IAudioMediaPlayManager by MusicProcess.playEnv() {

    private val TAG = "AudioMediaPlayManagerProxy"

    private val disposable = CompositeDisposable()

    override fun onCreate(context: IModularContext) {
        MusicProcess.addConnectListener(ipcListener)

        // Each session state emission overwrites lastSessionId.
        disposable.add(eventDispatcher.playSessionStateSubject.subscribe { t ->
            lastSessionId = t.sessionId
        })
    }

    override fun onDestroy(context: IModularContext) {
        MusicProcess.removeConnectListener(ipcListener)
        // RxJava disposes anything added to a disposed CompositeDisposable at once, so calling
        // onCreate again on this instance would not track sessions.
        disposable.dispose()
    }

    /**
     * Looked up on every access; the cast throws if the dispatcher is not an IEventDispatcher.
     */
    override val eventDispatcher: IEventDispatcher
        get() = MusicProcess.getEventDispatcher() as IEventDispatcher

    override val radioEventDispatcher: IRadioEventDispatcher
        get() = MusicProcess.getEventDispatcher() as IRadioEventDispatcher

    override var lastSessionId: Long = 0
        private set

    /**
     * Starts at zero, so the first disconnect always retries.
     */
    private var lastCheckTimeMs: Long = 0

    private val ipcListener = object : IPC.IPCConnectListener {
        override fun onConnected() {
            AppLogger.i(TAG, "play service connected")
            lastSessionId = MusicProcess.playEnv().lastSessionId
        }

        override fun onDisconnected() {
            AppLogger.w(TAG, "player service disconnected. reset play state to idle")
            (eventDispatcher as EventDispatcherProxy).let {
                // The idle state is reported with session 0.
                it.playStateSubject.onNext(MediaPlayStateEvent(0, MediaPlayStateEvent.idleState))
                it.playingStateSubject.onNext(PlayingStateEvent(lastSessionId, false))
                it.playErrorSubject.onNext(PlayErrorEvent(lastSessionId,
                        null,
                        PlaybackException("播放错误：服务异常断开", null),
                        true
                ))
            }
            // Reconnect only if the service did not die right after the previous reconnect attempt
            if (System.currentTimeMillis() - lastCheckTimeMs > 1000) {
                AppLogger.i(TAG, "try reconnect")
                lastCheckTimeMs = System.currentTimeMillis()
                MusicProcess.checkConnection()
            } else {
                AppLogger.e(TAG, "tai hen da. service died immediately after reconnect")
            }
        }
    }
}

/*
 * Keeps system audio focus in step with playback. start() subscribes to the play manager's
 * play-state stream: state 2 requests focus, and other states abandon it. The focus listener sends
 * gains to onGotFocus and losses to onLostFocus, which pauses playback, records the time and
 * watches for a later state that cancels auto-resume. These paths share hasAudioFocus,
 * pausingByLostFocus, shouldResumeWhenGotFocus and focusLostTime. onCreate must run before start,
 * and start before stop.
 */
package com.tencent.blackkey.backend.frameworks.media.audio.dispatcher

import android.content.Context
import android.media.AudioManager
import com.tencent.blackkey.backend.frameworks.media.PlaybackControlRequest
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager
import com.tencent.blackkey.backend.frameworks.media.event.PlayStateEvent
import com.tencent.blackkey.common.frameworks.moduler.IManager
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.blackkey.log.AppLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AudioFocusEventHandler : IManager {

    private val TAG = "AudioFocusEventHandler"

    /**
     * Tracks whether the last request was granted, so repeated state-2 events don't request focus
     * again and abandonFocus does nothing when no focus is held.
     */
    private var hasAudioFocus = false

    /**
     * True from a focus loss until a later state 3 or a focus gain clears it; onGotFocus resumes
     * only while this is set.
     */
    private var pausingByLostFocus = false
    /**
     * Set on focus loss. The next play-state event that isn't 2 skips abandonFocus and then resets
     * the flag, so it guards exactly one event.
     */
    private var shouldResumeWhenGotFocus = false
    private var focusLostTime = 0L

    private lateinit var context: IModularContext
    private lateinit var audioManager: AudioManager
    private lateinit var disposable: Disposable
    private var pauseListener: Disposable? = null


    override fun onCreate(context: IModularContext) {
        this.context = context
        audioManager = context.rootContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    override fun onDestroy(context: IModularContext) {
        stop()
    }

    fun start() {
        disposable = CompositeDisposable(context.getManager(IAudioMediaPlayManager::class.java).eventDispatcher.currentPlayState.subscribe(Consumer<PlayStateEvent> { event ->
            // 播放时请求焦点，其他状态下（非因丢失焦点而暂停时）释放焦点
            when (event.playState) {
                2 -> requestFocus()
                else -> {
                    if (!shouldResumeWhenGotFocus) {
                        abandonFocus()
                    }
                    shouldResumeWhenGotFocus = false
                }
            }
        }))
    }

    fun stop() {
        disposable.dispose()
        pauseListener?.dispose()
        // Abandons focus even when hasAudioFocus is false, so the listener is unregistered
        // whatever the flag says.
        audioManager.abandonAudioFocus(audioFocusListener)
        hasAudioFocus = false
    }

    /**
     * 请求音频焦点（有焦点直接返回）。
     */
    private fun requestFocus() {
        if (hasAudioFocus) {
            return
        }

        val result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            hasAudioFocus = true
        } else {
            AppLogger.w(TAG, "failed to request audio focus: $result")
        }
    }


    private fun abandonFocus() {
        if (!hasAudioFocus) {
            return
        }

        val result = audioManager.abandonAudioFocus(audioFocusListener)
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            hasAudioFocus = false
        } else {
            AppLogger.w(TAG, "failed to abandon audio focus: $result")
        }
    }

    private fun onGotFocus() {
        hasAudioFocus = true
        pauseListener?.dispose()

        if (!pausingByLostFocus) {
            AppLogger.i(TAG, "got focus and do nothing")
        } else {
            pausingByLostFocus = false

            // Worked example: focus is lost at 0 and regained at 300 000 ms, within 600 000, so
            // playback resumes; if it is regained at 660 000 ms, playback stays paused.
            if (System.currentTimeMillis() - focusLostTime > ResumeMaxTime) {
                AppLogger.i(TAG, "got focus but too long since lost.")
            } else {
                AppLogger.i(TAG, "got focus and resume")
                try {
                    context.getManager(IAudioMediaPlayManager::class.java).mediaRequest(PlaybackControlRequest(1))
                } catch (e: Exception) {
                    AppLogger.e(TAG, e, "[onGotFocus] failed to resume")
                }
            }
        }
    }

    private fun onLostFocus() {
        AppLogger.i(TAG, "lost focus and pause")
        hasAudioFocus = false
        pausingByLostFocus = true
        focusLostTime = System.currentTimeMillis()
        shouldResumeWhenGotFocus = true

        try {
            context.getManager(IAudioMediaPlayManager::class.java)
                    .mediaRequest(PlaybackControlRequest(2))
        } catch (e: Exception) {
            AppLogger.e(TAG, "[onLostFocus] failed to pause")
        }

        // 收到暂停状态后，重新获得焦点时不再恢复播放
        pauseListener?.dispose()
        // skip(1) discards the first event this subscription receives. Any later state 3 clears
        // pausingByLostFocus, so a returning gain won't resume. The previous listener is disposed
        // first, so only one watches at a time.
        pauseListener = context.getManager(IAudioMediaPlayManager::class.java).eventDispatcher.currentPlayState
                .skip(1)
                .subscribe(Consumer<PlayStateEvent> { event ->
                    if (event.playState == 3) {
                        pausingByLostFocus = false
                    }
                })
    }

    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> onGotFocus()
            // Transient and permanent losses are handled alike; other codes, such as ducking, are
            // ignored.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS -> onLostFocus()
        }
    }


    companion object {
        /**
         * Ten minutes in milliseconds; a gain that comes later than this after a loss does not
         * resume playback.
         */
        private const val ResumeMaxTime = 10 * 60 * 1000L
    }
}

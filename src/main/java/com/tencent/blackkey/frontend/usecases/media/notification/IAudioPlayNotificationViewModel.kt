package com.tencent.blackkey.frontend.usecases.media.notification

import androidx.lifecycle.LiveData

/**
 * Observable playback state for the notification, plus the actions its buttons trigger.
 */
interface IAudioPlayNotificationViewModel {
    val playingChanged: LiveData<Boolean>
    val playState: LiveData<PlayStateChangedEvent>
    val playSong: LiveData<PlayMediaSongInfo>
    val playDiscontinuity: LiveData<Long>
    val fav: LiveData<Boolean>

    fun isPlaying(): Boolean

    fun getPlayPosition(): Long

    fun togglePlay()

    fun skipToPrevious()

    fun skipToNext()

    fun toggleFav()
}

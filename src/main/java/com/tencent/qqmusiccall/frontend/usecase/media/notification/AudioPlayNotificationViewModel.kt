/*
 * Exposes the playing song, play state, position, playing flag and favorite flag as LiveData for
 * the audio playback notification, and turns the notification's button broadcasts into playback
 * and favorite requests. The init block subscribes to the song-info stream, the remote audio play
 * manager's event streams and the favorite updates, and registers a broadcast receiver. Play state
 * and position are published only while a current song is set, so the song-info subscription gates
 * them. Rx subscriptions are tied to the view model through autoDisposeRx, and the receiver is
 * unregistered in onCleared.
 */
package com.tencent.qqmusiccall.frontend.usecase.media.notification

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.blackkey.backend.frameworks.media.PlaybackControlRequest
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager
import com.tencent.blackkey.backend.usecases.media.audio.PlaybackControl
import com.tencent.blackkey.common.json.BooleanPickKt
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel
import com.tencent.blackkey.frontend.usecases.media.notification.AudioPlayNotification
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotificationViewModel
import com.tencent.blackkey.frontend.usecases.media.notification.PlayMediaSongInfo
import com.tencent.blackkey.frontend.usecases.media.notification.PlayStateChangedEvent
import com.tencent.blackkey.frontend.utils.ThrowableExplanationKt
import com.tencent.blackkey.frontend.widget.BKToast
import com.tencent.blackkey.platform.AppContext
import com.tencent.qqmusiccall.backend.framework.mediaevents.PlaySongInfoEventManager
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService
import com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps
import io.reactivex.disposables.Disposable

internal class AudioPlayNotificationViewModel(application: Application) : BkViewModel(application), IAudioPlayNotificationViewModel {
    companion object {
        private const val TAG = "AudioPlayNotificationViewModel"
    }

    /**
     * Shared error handler for every request sent from here: it shows a toast with the explained
     * error, falling back to the exception's localized message, and logs it.
     */
    private val onError: (Throwable) -> Unit = {
        BKToast.show("操作失败：${ThrowableExplanationKt.explainThrowable(it) ?: it.localizedMessage}")
        AppLogger.e(TAG, it, "mediaRequest failed!")
    }


    private val useCaseHandler = context.useCaseHandler
    private val broadcastReceiver = object : BroadcastReceiver() {
        // Updated only when an action is accepted, so taps at 0, 200 and 350 ms run the actions at
        // 0 and 350 ms and drop the one at 200 ms.
        private var lastActionTime: Long = 0
        // The expression body needs a value in both branches, hence the explicit Unit results.
        override fun onReceive(context: Context, intent: Intent) =
                if (intent.action == AudioPlayNotification.action) {
                    // Ignore notification actions repeated within 300 ms
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastActionTime >= 300) {
                        handleAction(intent)
                        lastActionTime = currentTimeMillis
                    }
                    Unit
                } else {
                    Unit
                }

        // A missing extra reads as -1 and, like any unknown code, falls through to no action.
        private fun handleAction(intent: Intent) {
            // Button code sent by the notification
            when (intent.getIntExtra(AudioPlayNotification.extraKey, -1)) {
                1 -> togglePlay()
                2 -> skipToNext()
                3 -> skipToPrevious()
                4 -> toggleFav()
                else -> Unit
            }
        }
    }

    /**
     * Declared as read-only LiveData but backed by MutableLiveData, which postValue below writes
     * to by casting.
     */
    override val playSong: LiveData<PlayMediaSongInfo> = MutableLiveData()
    override val playingChanged: LiveData<Boolean> = MutableLiveData()
    override val playState: LiveData<PlayStateChangedEvent> = MutableLiveData()
    override val playDiscontinuity: LiveData<Long> = MutableLiveData()
    override val fav: LiveData<Boolean> = MutableLiveData()

    init {
        AppContext
                .modularContext.getManager(PlaySongInfoEventManager::class.java)
                .playSongInfoStream.subscribe({ playingSong ->
                    playingSong.value
                            ?.let {
                                // The song is wrapped in PlayMediaSongInfo, and an empty value or
                                // a stream error posts null, which clears the song and stops play
                                // state and position updates.
                                postValue(playSong, PlayMediaSongInfo(it))
                            }
                            ?: postValue(playSong, null)
                }, {
                    postValue(playSong, null)
                })
                .autoDisposeRx()

        context
                .getRemoteManager(IAudioMediaPlayManager::class.java)
                .subscribe({ playManager ->
                    AppLogger.i(TAG, "[init] registering...")
                    // Each event stream gets its own auto-disposed subscription, nested inside the
                    // one for the remote manager.
                    val eventDispatcher = playManager.eventDispatcher
                    listOf(
                            eventDispatcher.playStateEvents.subscribe({
                                // The duration is read from the manager at event time and sent
                                // along with the new state.
                                postValueIfHasPlaySong(playState, PlayStateChangedEvent(it.playState, playManager.mediaDuration))
                            }, {}),
                            eventDispatcher.playPositionEvents.subscribe({
                                postValueIfHasPlaySong(playDiscontinuity, it)
                            }, {}),
                            eventDispatcher.playingStateEvents.subscribe({ event ->
                                postValue(playingChanged, event.playing)
                            }, {})
                    ).forEach { it.autoDisposeRx() }
                }, {
                    AppLogger.e(TAG, it, "[init] failed to get ampm")
                })
                .autoDisposeRx()

        // Registered on the application context, so onCleared must unregister it from that same
        // context.
        context.applicationContext.registerReceiver(
                broadcastReceiver, IntentFilter().also { filter ->
            filter.addAction(AudioPlayNotification.action)
        })

        AppContext
                .modularContext.getManager(FavoriteService::class.java)
                .favorAudioUpdates
                .subscribe({
                    // Updates that are not for the current song are ignored; a match sets the
                    // song's favorite field and republishes fav.
                    playSong.value
                            ?.songInfo
                            ?.let { currentSong ->
                                if (it.id == currentSong.song.id) {
                                    val isFav = when (it.action) {
                                        FavoriteService.FavorAction.ADD -> true
                                        FavoriteService.FavorAction.DEL -> false
                                    }
                                    currentSong.favorite = isFav
                                    postValue(fav, isFav)
                                }
                            }
                }, {})
                .autoDisposeRx()

    }

    /**
     * Gives the extension its own JVM name so its signature stays apart from the single-argument
     * autoDisposeRx it delegates to.
     */
    @JvmName("autoDisposeRxOf")
    private fun <T : Disposable> T.autoDisposeRx(): T = autoDisposeRx(this)

    override fun onCleared() {
        AppLogger.i(TAG, "[onCleared] enter")
        super.onCleared()
        // Pairs with the registration in init, so broadcasts stop reaching this cleared view
        // model.
        context.applicationContext.unregisterReceiver(broadcastReceiver)
    }

    /**
     * postValue can be called from the Rx callbacks on any thread and delivers the value on the
     * main thread.
     */
    private fun <T> postValue(data: LiveData<T>, value: T?) {
        (data as MutableLiveData<T?>).postValue(value)
    }

    private fun <T> postValueIfHasPlaySong(data: LiveData<T>, value: T?) {
        // Reads the last value set on the main thread, so a song posted but not yet delivered
        // still counts as absent.
        if (playSong.value == null) return
        postValue(data, value)
    }

    /**
     * Unlike the remote lookup in init, this fetches the manager synchronously on each call.
     */
    override fun getPlayPosition(): Long =
            context.getManager(IAudioMediaPlayManager::class.java).currentProgress


    override fun isPlaying(): Boolean =
            context.getManager(IAudioMediaPlayManager::class.java).isPlayingState


    override fun togglePlay() {
        // The request result is discarded, and any failure goes to onError.
        useCaseHandler.executeMaybe(PlaybackControl(), PlaybackControl.AudioRequest(PlaybackControlRequest(3)))
                .subscribe({}, onError)
                .autoDisposeRx()
    }

    override fun skipToNext() {
        useCaseHandler.executeMaybe(PlaybackControl(), PlaybackControl.AudioRequest(PlaybackControlRequest(6)))
                .subscribe({}, onError)
                .autoDisposeRx()
    }

    override fun skipToPrevious() {
        useCaseHandler.executeMaybe(PlaybackControl(), PlaybackControl.AudioRequest(PlaybackControlRequest(7)))
                .subscribe({}, onError)
                .autoDisposeRx()
    }

    override fun toggleFav() {
        // With no current song this does nothing. It posts nothing to fav itself: fav changes only
        // through the favorAudioUpdates subscription in init. The operation is chosen between
        // Remove and Add by the song's isFav flag.
        playSong.value?.let {
            useCaseHandler.executeMaybe(UserFavorOps(), UserFavorOps.Request.SongIdRequest(it.songInfo.song, BooleanPickKt.pick(it.songInfo.isFav, UserFavorOps.Op.Remove, UserFavorOps.Op.Add), it.songInfo.tjReport))
                    .subscribe({}, onError)
                    .autoDisposeRx()
        }
    }
}

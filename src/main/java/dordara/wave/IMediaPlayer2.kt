package dordara.wave

import android.net.Uri

/**
 * A media player as the video player is one: what IMediaPlayer offers, as properties, and the player's internal
 * messages (what, arg1, arg2, args).
 */
interface IMediaPlayer2 {
    val playTime: Long
    var playWhenReady: Boolean
    val playbackState: Int
    val currentUri: Uri?
    val currentPosition: Long
    val playDuration: Long
    val audioSessionId: Int

    fun initPlayer()
    fun play(uri: Uri)
    fun stop()
    fun release()
    fun seekTo(positionMs: Long)
    fun setLoop(loop: Boolean)
    fun addListener(listener: MediaPlayerListener)
    fun removeListener(listener: MediaPlayerListener)
    fun isCached(uri: Uri): Boolean
    fun onMessage(what: Int, arg1: Int, arg2: Int, args: Any?)
}

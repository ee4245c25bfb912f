package com.tencent.qqmusiccall.frontend.usecase.video.stat

import android.os.Bundle
import com.tencent.blackkey.backend.frameworks.statistics2.StatCollectible
import com.tencent.blackkey.backend.frameworks.streaming.video.UriList
import com.tencent.blackkey.frontend.widget.IVideoView
import dordara.wave.IMediaPlayer2
import dordara.wave.PlaybackException

/**
 * Reports a video ring's play session when its player finishes: the session's stats, with the
 * ring's id and the ids that [idsOf] joins for it.
 */
class VideoReporter(private val idsOf: (Long) -> String) : IVideoView.EventListener {
    override fun onPlayerFinished(player: IMediaPlayer2?, statCollect: StatCollectible?, error: PlaybackException?) {
        val videoId = player?.currentUri?.getQueryParameter("id")?.toLongOrNull() ?: return
        statCollect?.sendStat(Bundle().apply {
            putLong("videoId", videoId)
            putString("ids", idsOf(videoId))
            putInt("error", if (error != null) 1 else 0)
        })
    }

    override fun onPlayerReady(player: IMediaPlayer2) = Unit
    override fun onInfo(info: Bundle) = Unit
    override fun onFirstFrameRendered() = Unit
    override fun onError(error: PlaybackException) = Unit
    override fun onDurationChanged(length: Long) = Unit
    override fun onUriListChanged(uriList: UriList) = Unit
    override fun onQualityChanged(sameQuality: Boolean) = Unit
    override fun onPlayingChanged(isPlaying: Boolean) = Unit
    override fun onBufferingChanged(isBuffering: Boolean) = Unit
    override fun onVideoSizeChanged(width: Int, height: Int) = Unit
    override fun onProgress(position: Long, buffer: Long) = Unit
    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) = Unit
}

package com.tencent.blackkey.backend.frameworks.media.video

import com.tencent.blackkey.backend.frameworks.streaming.video.VideoFormat
import com.tencent.blackkey.backend.frameworks.streaming.video.VideoQuality

/**
 * What the video player needs to stream one video: its id, and the format and quality to pick from its uri list.
 */
data class QQVideoStreamingExtraArgs @JvmOverloads constructor(
    val mediaId: Long,
    val quality: VideoQuality = VideoQuality.P270,
    val format: VideoFormat = VideoFormat.Mp4
)

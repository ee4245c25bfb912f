package com.tencent.blackkey.backend.frameworks.media.video

import com.tencent.blackkey.backend.frameworks.streaming.video.VideoQuality

/**
 * A video (mv) as its media uri names it: `<schema>://mv?id=..&quality=..`.
 */
data class MvId(val id: Long, val quality: VideoQuality)

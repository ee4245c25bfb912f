package com.tencent.blackkey.backend.frameworks.media.video

import com.tencent.blackkey.backend.frameworks.streaming.video.UriList
import com.tencent.blackkey.common.frameworks.moduler.IManager
import io.reactivex.Single

/**
 * Loads the playable addresses of a video (its uri list) for the given streaming args.
 */
interface VideoUriLoader : IManager {
    fun load(args: QQVideoStreamingExtraArgs): Single<UriList>
}

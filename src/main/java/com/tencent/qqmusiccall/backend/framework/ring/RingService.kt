package com.tencent.qqmusiccall.backend.framework.ring

import com.google.gson.Gson
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt
import com.tencent.qqmusiccall.frontend.usecase.video.gson.FetchVideoRingListGson
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRingItemData
import com.tencent.qqmusiccommon.cgi.request.JsonRequest
import com.tencent.qqmusiccommon.cgi.request.MusicRequests
import io.reactivex.Single

/**
 * The video rings as the server holds them now (their counts), by id, from the app's video module.
 */
class RingService {
    fun getRingsByIds(ids: LongArray): Single<List<VideoRingItemData>> {
        val param = JsonRequest().addLongList("ids", ids.toList())
        return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, METHOD, param).buildRequest())
            .map { Gson().fromJson(it.getItem(MODULE, METHOD).data, FetchVideoRingListGson::class.java).items }
    }

    companion object {
        private const val MODULE = "call.video.VideoSvr"
        private const val METHOD = "GetVideoByIds"
    }
}

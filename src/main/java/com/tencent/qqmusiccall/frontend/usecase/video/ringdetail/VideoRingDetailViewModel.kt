package com.tencent.qqmusiccall.frontend.usecase.video.ringdetail

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt
import com.tencent.qqmusiccall.frontend.usecase.video.gson.FetchVideoRingListGson
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.MultiVideoRingViewModel
import com.tencent.qqmusiccommon.cgi.request.JsonRequest
import com.tencent.qqmusiccommon.cgi.request.MusicRequests
import io.reactivex.Single
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail as BaseRingDetail

/**
 * The vertical video pager of a category's video rings: it starts at the ring the user tapped
 * (the [startIndex]th of the category) and fetches the rings after it one at a time (a page of one
 * is the ring at that index), so the window (previous, current, next) follows the category's order.
 */
class VideoRingDetailViewModel(
    application: Application,
    ring: BaseRingDetail?,
    private val category: Int,
    private val timestamp: Long,
    startIndex: Int
) : MultiVideoRingViewModel(application, 0, startIndex, 1, listOfNotNull(ring)) {

    override fun fetchVideoRing(page: Int, pageSize: Int): Single<FetchVideoRingListGson> =
        fetchVideoRingList(category, timestamp, page, pageSize)

    /** A video ring as the pager and the incoming-call screen show it. */
    class RingDetail(
        videoRingId: VideoRingId,
        mediaId: Long,
        title: String,
        viewCount: Long,
        favCount: Long,
        shareCount: Long,
        isFav: Boolean,
        coverUrl: String,
        localFilePath: String? = null,
        source: VideoRingId? = null
    ) : BaseRingDetail(videoRingId, mediaId, title, viewCount, favCount, shareCount, isFav, coverUrl, localFilePath, source) {
        @JvmOverloads
        constructor(
            id: Long, mediaId: Long, title: String, viewCount: Long, favCount: Long, shareCount: Long,
            isFav: Boolean, coverUrl: String, localFilePath: String? = null, source: VideoRingId? = null
        ) : this(VideoRingId(id, SourceKind.Call), mediaId, title, viewCount, favCount, shareCount, isFav, coverUrl, localFilePath, source)

        constructor(detail: BaseRingDetail) : this(
            detail.videoRingId, detail.mediaId, detail.title, detail.viewCount, detail.favCount,
            detail.shareCount, detail.isFav, detail.coverUrl, detail.localFilePath, detail.source
        )
    }

    class ViewModelFactory(
        private val application: Application,
        private val ring: BaseRingDetail?,
        private val category: Int,
        private val timestamp: Long,
        private val startIndex: Int
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            VideoRingDetailViewModel(application, ring, category, timestamp, startIndex) as T
    }

    companion object {
        const val MODULE = "call.video.VideoSvr"

        /** One page (from 0) of the video rings of a category, newer than none before timestamp. */
        @JvmStatic
        fun fetchVideoRingList(category: Int, timestamp: Long, page: Int, pageSize: Int): Single<FetchVideoRingListGson> {
            val param = JsonRequest()
                .addLong("categoryId", category.toLong())
                .addLong("timestamp", timestamp)
                .addLong("page", page.toLong())
                .addLong("num", pageSize.toLong())
            return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, "GetVideoList", param).buildRequest())
                .map { Gson().fromJson(it.getItem(MODULE, "GetVideoList").data, FetchVideoRingListGson::class.java) }
        }
    }
}

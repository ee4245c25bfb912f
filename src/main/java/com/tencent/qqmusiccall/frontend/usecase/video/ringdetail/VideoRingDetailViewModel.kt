package com.tencent.qqmusiccall.frontend.usecase.video.ringdetail

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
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
 * The vertical video pager: it starts at the ring the user tapped among the rings its opener has
 * loaded ([items], from the opener's first, [startIndex] the tapped one's), and fetches the rings
 * after them page by page from the [category]'s list; an opener with no [category] (a search) has
 * no more pages to give here.
 */
class VideoRingDetailViewModel(
    application: Application,
    items: List<BaseRingDetail>,
    startIndex: Int,
    startPage: Int,
    pageSize: Int,
    private val category: Int?,
    private val timestamp: Long
) : MultiVideoRingViewModel(application, startIndex, startPage, pageSize, items) {

    override fun fetchVideoRing(page: Int, pageSize: Int): Single<FetchVideoRingListGson> =
        if (category == null) Single.just(FetchVideoRingListGson(emptyList(), false))
        else fetchVideoRingList(category, timestamp, page, pageSize)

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

    /**
     * Reads what the opener gives: the rings it has loaded (ARG_ITEMS_FROM_ZERO, with ARG_START_INDEX,
     * ARG_START_PAGE and ARG_PAGE_SIZE) or the one tapped ring (ARG_RING_DETAIL) of a category's list
     * (ARG_CATEGORY, ARG_TIMESTAMP, ARG_START_INDEX its place there: a page of one is the ring at that index).
     */
    class ViewModelFactory(private val application: Application, private val intent: Intent) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val extras = intent.extras ?: Bundle()
            val startIndex = extras.getInt("ARG_START_INDEX")
            val items = extras.getParcelableArrayList<Parcelable>("ARG_ITEMS_FROM_ZERO")?.filterIsInstance<BaseRingDetail>()
            return if (items != null) {
                VideoRingDetailViewModel(application, items, startIndex, extras.getInt("ARG_START_PAGE"),
                    extras.getInt("ARG_PAGE_SIZE", 1), null, 0)
            } else {
                VideoRingDetailViewModel(application, listOfNotNull(extras.getParcelable<BaseRingDetail>("ARG_RING_DETAIL")), 0,
                    startIndex, 1, (extras.get("ARG_CATEGORY") as? Number)?.toInt() ?: 0,
                    (extras.get("ARG_TIMESTAMP") as? Number)?.toLong() ?: 0)
            } as T
        }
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

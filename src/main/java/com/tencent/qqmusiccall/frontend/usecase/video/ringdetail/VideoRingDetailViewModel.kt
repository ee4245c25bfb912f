package com.tencent.qqmusiccall.frontend.usecase.video.ringdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt
import com.tencent.blackkey.frontend.widget.OverScrollWrapper
import com.tencent.qqmusiccall.frontend.usecase.video.gson.FetchVideoRingListGson
import com.tencent.qqmusiccommon.cgi.request.JsonRequest
import com.tencent.qqmusiccommon.cgi.request.MusicRequests
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail as BaseRingDetail

/**
 * The vertical video pager's list: the video rings of a category fetched page by page, and the
 * window of three (previous, current, next) that the pager shows around the current index.
 */
class VideoRingDetailViewModel(
    private val category: Int,
    private val timestamp: Long,
    startIndex: Int
) : ViewModel() {
    private var mCurrentIndex = startIndex
    private var mCurrentPage = -1
    private var mHasMore = true
    private var mLoading = false
    private val pool: MutableList<RingDetail> = mutableListOf()
    private val disposables = CompositeDisposable()

    val windowLiveData = MutableLiveData<List<RingDetail>>()

    val scrollLiveData = MutableLiveData<OverScrollWrapper.InterceptAction>()

    /** The error text of a page that failed to load, null while none did. */
    val errorLiveData = MutableLiveData<String?>()

    init {
        loadNextChunk()
    }

    fun skipToPrevious() {
        if (mCurrentIndex == 0) {
            return
        }
        mCurrentIndex--
        notifyWindowChanged()
    }

    fun skipToNext() {
        if (mCurrentIndex >= pool.size - 1) {
            return
        }
        mCurrentIndex++
        // Stepping onto the last loaded item prefetches the next page.
        if (mCurrentIndex == pool.size - 1) {
            loadNextChunk()
        }
        notifyWindowChanged()
    }

    private fun notifyWindowChanged() {
        if (pool.isEmpty()) {
            return
        }
        windowLiveData.value = listOf(
            pool.getOrNull(mCurrentIndex - 1) ?: EMPTY_RING,
            pool[mCurrentIndex],
            pool.getOrNull(mCurrentIndex + 1) ?: EMPTY_RING
        )
        scrollLiveData.value = when {
            mCurrentIndex == 0 -> OverScrollWrapper.InterceptAction.ScrollDown
            mCurrentIndex == pool.size - 1 && !mHasMore -> OverScrollWrapper.InterceptAction.ScrollUp
            else -> OverScrollWrapper.InterceptAction.None
        }
    }

    private fun loadNextChunk() {
        if (mLoading || !mHasMore) {
            return
        }
        mLoading = true
        disposables.add(fetchVideoRingList(category, timestamp, mCurrentPage + 1, PAGE_SIZE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mLoading = false
                mCurrentPage++
                mHasMore = it.hasMore
                pool.addAll(it.items.map { item -> RingDetail(BaseRingDetail(item)) })
                errorLiveData.value = null
                if (mCurrentIndex >= pool.size) {
                    mCurrentIndex = pool.size - 1
                }
                notifyWindowChanged()
            }, {
                mLoading = false
                errorLiveData.value = it.message ?: ""
            }))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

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
        private val category: Int,
        private val timestamp: Long,
        private val startIndex: Int
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            VideoRingDetailViewModel(category, timestamp, startIndex) as T
    }

    companion object {
        private const val PAGE_SIZE = 10
        const val MODULE = "call.video.VideoSvr"

        private val EMPTY_RING = RingDetail(0, 0, "", 0, 0, 0, false, "")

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

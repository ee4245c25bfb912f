/*
 * Keeps a pool of ring details and shows a three-cell window (previous, current, next) around a
 * current index for a vertical video pager. Calling init() runs startInitialLoad, which copies the
 * constructor list into the pool, builds the three cells and focuses the middle one.
 * skipToPrevious and skipToNext move the index, post overscroll hints on reaching, and call
 * notifyCellChanged, which publishes the new window and fills in counts from RingService. When the
 * index lands on the last pooled item, loadNextChunk asks the subclass's fetchVideoRing for the
 * next page and appends it.
 */
package com.tencent.qqmusiccall.frontend.usecase.video.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.tencent.blackkey.common.json.EventRxKt.registerDisposable
import com.tencent.blackkey.common.json.ListUtilsKt.reset
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView
import com.tencent.blackkey.frontend.utils.ThrowableExplanationKt.explainThrowable
import com.tencent.blackkey.frontend.widget.OverScrollWrapper
import com.tencent.blackkey.platform.AppContext
import com.tencent.qqmusiccall.backend.framework.ring.RingService
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneCellOperationKt.tryRingtoneCellOperation
import com.tencent.qqmusiccall.frontend.usecase.video.gson.FetchVideoRingListGson
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRingItemData
import com.tencent.qqmusiccall.frontend.usecase.video.stat.VideoReporter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * startIndex indexes into data, and startPage is raised before each fetch, so the first request
 * asks for page startPage + 1.
 */
abstract class MultiVideoRingViewModel(
    application: Application,
    startIndex: Int,
    startPage: Int,
    private val requestChunkSize: Int,
    private val data: List<RingDetail>
) : BkViewModel(application) {
    /**
     * Position in pool of the focused item; missing neighbours around it are filled with
     * EMPTY_RING.
     */
    private var mCurrentIndex: Int = startIndex
    private var mCurrentPage: Int = startPage
    private var mLoadingPrevious: Disposable? = null
    /**
     * Non-null while a next-page request is in flight, which lets loadNextChunk drop repeated
     * calls.
     */
    private var mLoadingNext: Disposable? = null

    /**
     * Replaced by data in startInitialLoad and appended to by loadNextChunk.
     */
    private val pool: MutableList<RingDetail> = mutableListOf()

    val rootCell = VideoRingRootCell().apply {
        // Any disposable from the ringtone operation is tied to this view model's lifetime through
        // autoDisposeRx.
        setOperationDelegation { _, v, position, item ->
            tryRingtoneCellOperation(item, v, position, 0, false, null)?.let {
                autoDisposeRx(it)
            }
            false
        }
    }

    /**
     * Receives a three-element window: previous, current, next.
     */
    val cellUpdateEvent: MutableLiveData<List<RingDetail?>> = MutableLiveData()

    /**
     * ScrollDown is posted at the first item, ScrollUp while a next page loads, and None
     * otherwise.
     */
    val reaching: MutableLiveData<OverScrollWrapper.InterceptAction> = MutableLiveData()

    /**
     * Set to Loading by the init block, then driven only by loadNextChunk; startInitialLoad
     * reports through loadingState.
     */
    val initialLoadingState = MutableLiveData<LoadStateView.LoadState>().apply {
        value = LoadStateView.LoadState.Success.INSTANCE
    }

    val loadingState = MutableLiveData<LoadStateView.LoadState>().apply {
        value = LoadStateView.LoadState.Success.INSTANCE
    }

    /**
     * page and pageSize come from mCurrentPage and requestChunkSize.
     */
    protected abstract fun fetchVideoRing(page: Int, pageSize: Int): Single<FetchVideoRingListGson>

    // Resolves the joined ids of the cell that shows the given video
    private val mPlayerCallback = VideoReporter { videoId: Long ->
        val targetCellData = rootCell
            .asSequence()
            .filterIsInstance<VideoRingDetailItemCell>()
            .firstOrNull { it.ringDetail.get()?.videoRingId?.id == videoId }

        // If a cell's ids are [3, 7], the result is "3,7"; if no cell shows the video, it is "".
        targetCellData
            ?.ringDetail
            ?.get()
            ?.ids
            ?.joinToString(",") ?: ""
    }

    /**
     * This only marks the state as Loading; the pool stays empty until init() is called.
     */
    init {
        initialLoadingState.postValue(LoadStateView.LoadState.Loading.INSTANCE)
        watchEvents()
    }

    fun init() {
        startInitialLoad()
    }

    /**
     * The function does nothing at index 0 or when the index is outside the pool. Example: going
     * from index 1 to index 0 posts ScrollDown.
     */
    fun skipToPrevious() {
        if (mCurrentIndex == 0) {
            return
        }
        if (pool.getOrNull(mCurrentIndex) == null) {
            return
        }
        mCurrentIndex--
        when {
            mCurrentIndex == 0 -> {
                reaching.postValue(OverScrollWrapper.InterceptAction.ScrollDown)
            }
            pool.getOrNull(mCurrentIndex - 1) == null -> {
                throw IllegalStateException("pool[mCurrentIndex - 1] should not be null")
            }
            else -> {
                reaching.postValue(OverScrollWrapper.InterceptAction.None)
            }
        }
        notifyCellChanged()
    }

    /**
     * Example: with a pool of 5 at index 3, the index moves to 4, the last item, so the next page
     * is requested instead of posting None.
     */
    fun skipToNext() {
        // last item
        if (mCurrentIndex == pool.size - 1) {
            return
        }
        mCurrentIndex++
        when {
            mCurrentIndex == pool.size - 1 -> {
                loadNextChunk()
            }
            else -> {
                reaching.postValue(OverScrollWrapper.InterceptAction.None)
            }
        }
        notifyCellChanged()
    }

    /**
     * Single.fromCallable has no subscribeOn here, so the body runs on the calling thread during
     * subscribe.
     */
    private fun startInitialLoad() {
        loadingState.postValue(LoadStateView.LoadState.Loading.INSTANCE)
        autoDisposeRx(
            Single.fromCallable {
                rootCell.clear()

                reset(pool, data)

                if (pool.isEmpty()) {
                    loadingState.postValue(LoadStateView.LoadState.Empty())
                } else {
                    // Example: startIndex 0 with three details gives [EMPTY_RING, d0, d1].
                    val targetDetails = listOf(
                        pool.getOrNull(mCurrentIndex - 1) ?: EMPTY_RING,
                        pool.getOrNull(mCurrentIndex) ?: EMPTY_RING,
                        pool.getOrNull(mCurrentIndex + 1) ?: EMPTY_RING
                    )
                    val prepareCells = targetDetails.map {
                        createRingDetailCell(it)
                    }
                    rootCell.addAll(
                        prepareCells
                    )

                    (rootCell[1] as VideoRingDetailItemCell).apply {
                        state.set(VideoRingDetailItemCell.State.FOCUSED)
                    }

                    // 如果是最后一个 item 则加载下一页
                    if (mCurrentIndex == pool.size - 1) {
                        loadNextChunk()
                    } else if (mCurrentIndex == 0) {
                        reaching.postValue(OverScrollWrapper.InterceptAction.ScrollDown)
                    }

                    loadingState.postValue(LoadStateView.LoadState.Success.INSTANCE)
                }
            }.subscribe({ }, {
                loadingState.postValue(LoadStateView.LoadState.Error(
                    explainThrowable(it) ?: ""
                ) {
                    // Retry runs the whole initial load again, which also clears the cells and
                    // resets the pool.
                    startInitialLoad()
                })
            })
        )
    }

    /**
     * Each cell registers mPlayerCallback on its own playCallback.
     */
    private fun createRingDetailCell(ringDetail: RingDetail): VideoRingDetailItemCell {
        return VideoRingDetailItemCell(ringDetail).apply {
            registerDisposable(playCallback, mPlayerCallback)
        }
    }

    /**
     * pool[mCurrentIndex] is read without a bounds check, so the index must be inside the pool.
     * The cells get the window at once, and the counts follow when the service call returns.
     */
    private fun notifyCellChanged() {
        val targetDetails = listOf(
            pool.getOrNull(mCurrentIndex - 1) ?: EMPTY_RING,
            pool[mCurrentIndex],
            pool.getOrNull(mCurrentIndex + 1) ?: EMPTY_RING
        )
        cellUpdateEvent.value = targetDetails

        autoDisposeRx(
        AppContext.getContext().getService(RingService::class.java).getRingsByIds(
            getIds(
                targetDetails[0].videoRingId.id,
                targetDetails[1].videoRingId.id,
                targetDetails[2].videoRingId.id
            )
        )
            .doOnSuccess { }
            .subscribe(
                { list: List<VideoRingItemData> ->
                    list.forEach { data ->
                        rootCell.forEach {
                            // The cast assumes every child of rootCell is a
                            // VideoRingDetailItemCell. Stats are matched to cells by video id, not
                            // by position.
                            if (data.videoRing.id == (it as VideoRingDetailItemCell).ringDetail.get()?.videoRingId?.id) {
                                it.favCount.set(data.stats.favCount)
                                it.shareCount.set(data.stats.shareCount)

                                it.viewCount.set(data.stats.viewCount)
                            }
                        }
                    }
                },
                { }
            )
        )
    }

    /**
     * Keeps the argument order and skips nulls. Example: (5, null, 9) gives [5, 9].
     */
    private fun getIds(id1: Long?, id2: Long?, id3: Long?): LongArray {
        val ids = ArrayList<Long>()
        if (id1 != null) {
            ids.add(id1)
        }
        if (id2 != null) {
            ids.add(id2)
        }
        if (id3 != null) {
            ids.add(id3)
        }
        return ids.toLongArray()
    }

    private fun loadNextChunk() {
        // A second call while a request is pending is ignored.
        if (mLoadingNext != null) {
            return
        }
        mLoadingPrevious?.let {
            it.dispose()
        }
        mLoadingPrevious = null

        initialLoadingState.postValue(LoadStateView.LoadState.Loading.INSTANCE)
        // The pager shows the upward overscroll hint until the page arrives.
        reaching.postValue(OverScrollWrapper.InterceptAction.ScrollUp)
        // The page number advances before the request and is rolled back if the request fails.
        mCurrentPage++
        mLoadingNext = fetchVideoRing(mCurrentPage, requestChunkSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An empty page leaves the pool and index unchanged, and posts Empty to
                // initialLoadingState.
                val items = it.items.map { RingDetail(it) }
                if (items.isNotEmpty()) {
                    pool.addAll(items)

                    // This refreshes the window, because the former last item now has a next
                    // neighbour.
                    notifyCellChanged()
                    reaching.postValue(OverScrollWrapper.InterceptAction.None)
                } else {
                    val state = LoadStateView.LoadState.Empty(
                        { }
                    )
                    initialLoadingState.postValue(state)
                }
                // Clearing the handle after handling the result allows the next page to be
                // requested later.
                mLoadingNext = null
            }, {
                mCurrentPage--
                initialLoadingState.postValue(LoadStateView.LoadState.Error(
                    explainThrowable(it) ?: ""
                ) {
                    // Retry calls loadNextChunk again, which raises the page that the error
                    // handler restored.
                    loadNextChunk()
                })
                mLoadingNext = null
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Only the next-page request is disposed here; work passed to autoDisposeRx is left to the
        // base class.
        mLoadingNext?.dispose()
        mLoadingNext = null
        rootCell
            .asSequence()
            .filterIsInstance<VideoRingDetailItemCell>()
            .forEach {
                // Every detail cell is set to LEFT, including the focused one.
                it.state.set(VideoRingDetailItemCell.State.LEFT)
            }
    }

    private fun watchEvents() {}

    companion object {
        /**
         * Placeholder with id 0 that fills missing neighbours in the window; its id is still
         * included in the stats request.
         */
        private val EMPTY_RING = RingDetail(
            RingDetail.VideoRingId(
                0, RingDetail.SourceKind.Call
            ), 0,
            "",
            0, 0, 0, false,
            ""
        )
    }
}

/*
 * Drives one tab of a search screen for a single searchType: typed text triggers a smart-match
 * hint list, and a full search fills the root cell with paged result cells. Edits to displayQuery
 * reach questQuery only when the text actually changes, and each such change runs a quick search.
 * A full search goes through searchInternal, which clears the list, fetches page 1 and then sets
 * inSearchState to true. loadPage is the paging hook for later pages, and it works only after that
 * flag is true and a session exists. Only one quick or full search is kept in `disposable`, so
 * each new request disposes the previous one first.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel

import android.app.Application
import android.os.Parcelable
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.tencent.blackkey.backend.frameworks.search.SearchSession
import com.tencent.blackkey.backend.usecases.search.AddSearchHistoryUseCase
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel
import com.tencent.blackkey.frontend.frameworks.cell.PlayableMediaCell
import com.tencent.blackkey.frontend.frameworks.cell.ICell
import com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel
import com.tencent.blackkey.frontend.frameworks.retry.RetryLoadStateCallbackTransform
import com.tencent.blackkey.frontend.frameworks.retry.RetryLoadStateTransform
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import com.tencent.blackkey.frontend.frameworks.viewmodel.IPaging
import com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelKt
import com.tencent.blackkey.frontend.widget.ErrorDialog
import com.tencent.blackkey.frontend.widget.BKToast
import com.tencent.blackkey.log.AppLogger
import com.tencent.portal.PortalEnvironment
import com.tencent.qqmusiccall.backend.usecase.search.FetchSearchSmartMatch
import com.tencent.qqmusiccall.backend.search.FetchSearchUseCase
import com.tencent.qqmusiccall.frontend.cell.HeaderCell
import com.tencent.qqmusiccall.frontend.usecase.ringtone.VideoRingtoneItemCell
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneCellOperationKt
import com.tencent.qqmusiccall.frontend.usecase.search.common.SearchTypes
import com.tencent.qqmusiccall.frontend.utils.playback.PlaybackUtilsKt
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Passing null for customization gives the default item handling; a non-null value is told of
 * every list change and can take over item operations.
 */
class SearchContentListViewModel(application: Application, private val searchType: SearchTypes, private val customization: SearchCustomization?) : BkViewModel(application), IPaging, ISearchViewModel {


    /**
     * The same size is used for every result page and is also passed to the video ringtone player
     * so it can page the same way.
     */
    private val pageSize = 50

    private var disposable: Disposable? = null

    /**
     * While this is true, loadPage returns true without making a request; only a response whose
     * nextPage is not -1 sets it to false.
     */
    private var searchEof = true

    /**
     * Although named as the last page, this holds the page number loadPage will request next,
     * taken from the response's nextPage; -1 means there are no more pages.
     */
    private var lastLoadedPage = 0

    override fun getLastLoadedPage() = lastLoadedPage

    override fun setLastLoadedPage(page: Int) {
        lastLoadedPage = page
    }


    /**
     * A single instance serves as the paging footer, so adding and removing it always refers to
     * the same cell.
     */
    private val loadingCell = LoadingItemViewModel(0L, "正在载入")

    /**
     * Lazy, so the root cell and its operation handler are built on first use, which is the
     * createComponent call in init.
     */
    val rootCell by lazy { createRootCell() }

    // 搜索session
    protected var session: SearchSession? = null

    // 当前页面需要展示的内容，可能是query的直接用输入框内容，可能是发起完整搜索时内容
    @JvmField val displayQuery = MutableLiveData<String>()

    override fun getDisplayQuery() = displayQuery

    // 最终发起请求的query
    @JvmField val finalQuery = MutableLiveData<String>()

    override fun getFinalQuery() = finalQuery

    // 是否已经切换到搜索结果页面
    val inSearchState = MediatorLiveData<Boolean>()

    // 结束搜索，选中了什么
    val finishResult = MutableLiveData<SearchViewModel.SelectedItems>()

    /**
     * 只在内容变化时更新的query
     */
    private val questQuery = MediatorLiveData<String>()

    /**
     * 构造成员
     */
    init {
        // questQuery only follows displayQuery through the mirror, so setting the same text twice
        // does not start a second quick search.
        questQuery.addSource(displayQuery, DisplayQueryMirror(questQuery))

        searchEof = true

        createComponent { rootCell }

        // Each distinct query returns the screen to hint mode; an empty or null query drops the
        // session, so the next search creates a fresh one.
        questQuery.observeForever { query ->
            inSearchState.postValue(false)

            if (TextUtils.isEmpty(query)) {
                session = null
            } else {
                quickSearch(query!!)
            }
        }
    }

    /**
     * 对外提供的按关键词搜索接口
     */
    override fun search(query: String) {
        // A keyboard search asks for correction and records no item.
        searchInternal(query, true, SearchSession.SearchReportType.Txt, SearchSession.SearchReportPlace.Keyboard, null)
    }

    /**
     * 对外提供的完整搜索接口
     */
    fun search(request: SearchViewModel.SearchRequest) {
        searchInternal(request.query, request.needCorrection, request.type, request.place, request.recordable)
    }

    /**
     * 对外提供的清除接口
     */
    fun clear() {
        // Cancels any running quick or full search before the list is emptied, so a late response
        // cannot refill it.
        disposable?.dispose()

        rootCell.clear()

        inSearchState.postValue(false)

        searchEof = true

        // postValue delivers asynchronously, so observers see the empty query after this method
        // returns.
        finalQuery.postValue("")
    }

    private fun quickSearch(query: String) {
        // Disposing first means only the latest keystroke's hints can reach rootCell.
        disposable?.dispose()

        rootCell.clear()

        // Asks for up to 10 smart-match hints, using a session updated with the Smart place, and
        // maps each hint to a SearchSmartItemCell; load state goes to rootCell, cells are set on
        // the main thread and errors are only logged.
        disposable = context
            .useCaseHandler
            .execute(FetchSearchSmartMatch() as com.tencent.blackkey.common.frameworks.usecase.SingleUseCase<FetchSearchSmartMatch.FetchSearchSmartMatchArgs, FetchSearchSmartMatch.Response>,
                    FetchSearchSmartMatch.FetchSearchSmartMatchArgs(
                            ensureSession(query, SearchSession.SearchReportType.Txt, SearchSession.SearchReportPlace.Smart),
                            10,
                            searchType))
            .map(SmartItemMapper)
            .toObservable()
            .compose(RetryLoadStateCallbackTransform<List<SearchSmartItemCell>> { state ->
                run {
                    // The transform reports only Loading, Success and Error, each set as it comes.
                    rootCell.loadState.set(state)
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                rootCell.setCells(list)
            }, QuickSearchErrorLogger)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the pending search; the history write and cell operations are not held in
        // `disposable`.
        disposable?.dispose()
    }

    /**
     * The Boolean means paging has ended, so the default result of true stops the pager outside
     * result mode or when there is no session.
     */
    override fun loadPage(page: Int): Single<Boolean> {
        // A local copy lets the null check smart-cast and keeps the flattener on the same session
        // even if the field is reset meanwhile.
        val session = session
        if (inSearchState.value == true && null != session) {
            if (searchEof) {
                return Single.just(true)
            }
            return context
                    .useCaseHandler
                    .execute(FetchSearchUseCase(), FetchSearchUseCase.FetchSearchArgs(session, searchType, lastLoadedPage, pageSize))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map({ response ->
                        rootCell.remove(loadingCell)

                        // 添加剩余的 item
                        val items = SearchResultFlattener(session, lastLoadedPage).apply(response)
                        // 去掉重复的Header
                        val adds = items.filter { it !is HeaderCell }
                        // Each page's flattened list can begin with its own section header, so
                        // headers are dropped to keep a single one from page 1.
                        rootCell.addAll(adds)
                        customization?.onItemsChanged(rootCell.items.filterIsInstance<IItemViewModel>())
                        // For example, a nextPage of 3 makes the next call ask for page 3 and
                        // leaves paging open, while -1 sets searchEof and makes this Single emit
                        // true.
                        lastLoadedPage = response.result.meta.nextPage
                        searchEof = lastLoadedPage == -1

                        searchEof
                    })
                    .doOnError { rootCell.remove(loadingCell) }
                    .doOnSubscribe {
                        // The shared loading cell is appended when the request starts and removed
                        // when its response or its error arrives.
                        rootCell.addItem(loadingCell)
                        // The footer is added when the request is subscribed and removed by either
                        // the map or doOnError, so it never stays after a response.
                        customization?.onItemsChanged(rootCell.items.filterIsInstance<IItemViewModel>())

                    }
        }
        return Single.just(true)
    }


    private fun createRootCell(): SearchRootCell =
            SearchRootCell(false, customization).apply {
                setOperation { root, view, operation, item ->

                    if (customization?.onItemOperation(view!!, operation!!, item!!, finishResult) != true) {
                        // A ringtone operation is attempted for every item and operation code
                        // before the type checks; the returned work is tied to this view model.
                        RingtoneCellOperationKt.tryRingtoneCellOperation(item, view, operation!!, 0, false, null)?.let { autoDispose(it) }
                        // Only operation code 99 leads to the per-type handling below.
                        if (operation == 99) {
                            when (item) {
                                is SearchCorrectionCell ->
                                    item.query.let {
                                        // Setting displayQuery runs the quick-search observer
                                        // synchronously on the main thread; searchInternal then
                                        // disposes that request and clears its hints.
                                        displayQuery.value = it
                                        // Correction is turned off so the corrected query is
                                        // searched as given, and it is reported with the Qc type
                                        // from the Top place.
                                        searchInternal(it, false, SearchSession.SearchReportType.Qc, SearchSession.SearchReportPlace.Top, null)
                                    }

                                is PlayableMediaCell<*> -> {
                                    // Playback success and errors are both ignored here.
                                    autoDispose(PlaybackUtilsKt
                                        .togglePlay(item, view, 0, false)
                                        .subscribe({}, {}))
                                }

                                is VideoRingtoneItemCell -> {
                                    val session = session
                                    if (null == session) {
                                        BKToast.showToast("搜索还没有初始化")
                                    } else {
                                        // Starts the video ringtone player at the tapped item's
                                        // index and page, handing it the session, page size and
                                        // the ring details of every VideoRingtoneItemCell found in
                                        // the tree, in collection order.
                                        PortalEnvironment.from(view!!.context)
                                            .route("portal://call/videoRingPlayer")
                                            .putSerializable("ARG_BUSINESS_TYPE", "Search")
                                            .putSerializable("ARG_SEARCH_SESSION", session)
                                            .putInt("ARG_START_INDEX", item.index)
                                            .putInt("ARG_START_PAGE", item.page)
                                            .putInt("ARG_PAGE_SIZE", pageSize)
                                            .putParcelableArrayList(
                                                    "ARG_ITEMS_FROM_ZERO",
                                                    ArrayList<Parcelable>()
                                                        .apply {
                                                            val list = mutableListOf<VideoRingtoneItemCell>()
                                                            ListViewModelKt.collectRecursive(root as ICell, list, VideoRingtoneItemCell::class.java)
                                                            addAll(list.map { it.ringDetail as Parcelable })
                                                        })
                                            .start()
                                    }
                                }
                            }
                        }
                    }
                    // Reports every operation as handled, including ones the branches above
                    // ignore.
                    true
                }
            }


    private fun searchInternal(
            query: String,
            needCorrection: Boolean,
            type: SearchSession.SearchReportType,
            place: SearchSession.SearchReportPlace,
            recordable: SearchItemRecordable?) {

        // The requested query is posted before any reset, so watchers of finalQuery see it even
        // when the request later fails.
        finalQuery.postValue(query)

        disposable?.dispose()

        rootCell.clear()

        // Paging is disabled until page 1 reports its nextPage, and hidden results stay hidden
        // until the list is rebuilt.
        searchEof = true

        inSearchState.postValue(false)

        // Reuses the current session when there is one, updating its query, type and place rather
        // than replacing it.
        val session = ensureSession(query, type, place).apply {
            setNeedCorrection(needCorrection)
        }

        // The recorder is given both the session id and the search id, converted to a string, for
        // this search.
        if (recordable != null) {
            reportSearchItem(recordable)
            recordable.getSearchItemRecorder().setSearchId(session.id)
            recordable.getSearchItemRecorder().setSubSearchId(session.searchId.toString())
        }

        // Full search: fetches page 1 and flattens it into cells, and the retry transform shows
        // load state on rootCell. toList waits for completion and collects every emitted list,
        // which is added in order on the main thread.
        disposable =
                CompositeDisposable(
                        context
                        .useCaseHandler
                        .execute(FetchSearchUseCase(), FetchSearchUseCase.FetchSearchArgs(session, this.searchType, 1, pageSize))
                        .map(Function { response ->
                            lastLoadedPage = response.result.meta.nextPage
                            // A one-page result with nextPage -1 leaves searchEof true, so
                            // loadPage never fetches.
                            searchEof = lastLoadedPage == -1
                            SearchResultFlattener(session, 1).apply(response)
                        })
                        .toObservable()
                        .compose(RetryLoadStateTransform<List<IItemViewModel>>(rootCell, null))
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { list: List<List<IItemViewModel>> ->
                            rootCell.clear()
                            for (items in list) {
                                rootCell.addAll(items)
                            }
                            // Results are shown only after the cells are in place, so loadPage
                            // cannot run against an empty list.
                            customization?.onItemsChanged(rootCell.items.filterIsInstance<IItemViewModel>())

                            // 显示结果
                            inSearchState.postValue(true)
                        }, SearchErrorToast))

        // 写历史记录
        context
                .useCaseHandler
                .execute(AddSearchHistoryUseCase(), AddSearchHistoryUseCase.AddHistoryRequest(query))
                .subscribe({}, { AppLogger.error("", it, "add search history failed") })
    }

    private fun reportSearchItem(recordable: SearchItemRecordable) {
    }


    /**
     * Creates the session only on first use or after an empty query reset it; later calls change
     * the same instance and return it.
     */
    private fun ensureSession(query: String, type: SearchSession.SearchReportType, place: SearchSession.SearchReportPlace): SearchSession {
        if (session == null) {
            session = SearchSession.Companion.create(context, query, type, place, false)
        } else {
            session!!.update(query, type, place)
        }
        return session!!
    }

    // 输入框与展示框内容绑定，一直保持一致
    private class DisplayQueryMirror(private val questQuery: MediatorLiveData<String>) : Observer<String> {

        override fun onChanged(s: String?) {
            setIfChanged(s)
        }

        /**
         * Comparing with the current value is what makes questQuery update only on real changes;
         * equal strings, including two nulls, are ignored.
         */
        private fun setIfChanged(s: String?) {
            if (questQuery.value != s) {
                questQuery.value = s
            }
        }
    }


    /**
     * Quick-search failures are only logged, so the hint list is left as the load-state callback
     * set it.
     */
    object QuickSearchErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logQuickSearchError(t)
        }

        private fun logQuickSearchError(e: Throwable) {
            AppLogger.error("", e, "quickSearch failed")
        }
    }


    companion object {

        private object SmartItemMapper : Function<FetchSearchSmartMatch.Response, List<SearchSmartItemCell>> {
            override fun apply(it: FetchSearchSmartMatch.Response): List<SearchSmartItemCell> {
                // Keeps only each item's hint text, in response order.
                return it.body.items.map { SearchSmartItemCell(it.hint) }
            }
        }

        object SearchErrorToast : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                showSearchError(t)
            }

            private fun showSearchError(e: Throwable) {
                // The message comes from the exception, so one without a message is shown with the
                // text "null" appended.
                val text = "搜索失败了: " + e.message
                ErrorDialog.show(text, e)
            }

        }
    }
}

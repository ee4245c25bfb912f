/*
 * Loads a paged list of cells into rootCell with RxJava: fetchCells runs on the IO thread, flatten
 * turns each response into item view models, and the results are applied on the main thread.
 * initData loads page 0, adds an optional header cell, and replaces the list contents. loadPage
 * appends later pages and shows the shared loading cell while it fetches. Both paths update eof,
 * which stops further fetches once a response reports no more data. A list-change callback keeps
 * rootCell.loadState in step with whether the list is empty.
 */
package com.tencent.qqmusiccall.frontend.list

import android.app.Application
import androidx.databinding.ObservableList
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel
import com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel as CommonLoadingCell
import com.tencent.blackkey.frontend.frameworks.retry.RetryLoadStateTransform
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel
import com.tencent.blackkey.frontend.frameworks.viewmodel.IPaging
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

abstract class BaseListCellViewModel<RESP : IPageResp>(application: Application) : BkViewModel(application), IPaging {

    private val TAG = "BaseListCellViewModel"

    /**
     * Every load writes into this list, so it must be usable before initData runs, because the
     * callback and the loading cell attach to it there.
     */
    abstract val rootCell: IListViewModel

    var totalCount = 0

    private var loadedPage = 0
    override fun getLastLoadedPage() = loadedPage
    override fun setLastLoadedPage(page: Int) { loadedPage = page }
    /**
     * Set to !hasMore after each fetch; once it is true, loadPage returns true without fetching.
     */
    protected var eof = false

    open val emptyState: LoadStateView.LoadState = LoadStateView.LoadState.Empty()

    val disposable = CompositeDisposable()

    /**
     * Stays null if inserting it in initData fails, and then loadPage skips adding or removing it.
     */
    private var loadingCell: CommonLoadingCell? = null


    fun initData() {
        addListChangeCallBack(rootCell)

        val cell = CommonLoadingCell(0L, "正在加载")
        try {
            rootCell.items.add(0, cell)
            loadingCell = cell
        } catch (e: Exception) {
            // if the loading cell can't be inserted, it is simply not shown
        }

        disposable.add(fetchCells(0)
                .map {
                    // eof and loadedPage are reset here on the IO thread, before the result
                    // reaches the main thread.
                    eof = !it.hasMore
                    loadedPage = 0
                    // The header is prepended only when the page has cells, so an empty first page
                    // does not show a lone header.
                    flatten(it, 0).let { chunk ->
                        if (chunk.isEmpty()) {
                            chunk
                        } else {
                            getHeaderCell(it)?.let {
                                listOf(it) + chunk
                            } ?: chunk
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .toObservable()
                .compose(RetryLoadStateTransform<List<IItemViewModel>>(rootCell.loadState, null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Page 0 replaces the list contents on the main thread, and then the hook sees
                    // the chunk, including any header.
                    rootCell.replaceItems(it)
                    onPageLoaded(0, it)
                }, {
                    AppLogger.e(TAG, "[initData] failed", it)
                })

        )


    }

    override fun loadPage(page: Int): Single<Boolean> {
        return if (eof) {
            Single.just(true)
        } else {
            // The loading cell is appended as soon as loadPage is called, not when the Single is
            // subscribed.
            loadingCell?.let {
                rootCell.addItem(it)
            }
            fetchCells(page)
                    .map {
                        eof = !it.hasMore
                        flatten(it, page)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        // The loading cell is removed before the new items are appended, so it
                        // does not end up in the middle of the list.
                        loadingCell?.let {
                            rootCell.remove(it)
                        }
                        rootCell.addAll(it)

                        onPageLoaded(page, it)
                    }
                    .doOnError {
                        AppLogger.e(TAG, "[loadPage] failed", it)
                        // The loading cell is removed on failure too, and the error still reaches
                        // the subscriber.
                        loadingCell?.let { cell ->
                            rootCell.remove(cell)
                        }
                    }
                    .map { eof }
        }
    }

    override fun onCleared() {
        // Disposes only the initData subscription; the Single returned by loadPage is owned by
        // whoever subscribes to it.
        disposable.clear()
        super.onCleared()
    }

    abstract fun fetchCells(page: Int): Single<RESP>

    open fun getHeaderCell(resp: RESP): IItemViewModel? = null

    abstract fun flatten(resp: RESP, page: Int): List<IItemViewModel>

    /**
     * Runs on the main thread after each page's items are placed in rootCell.
     */
    open fun onPageLoaded(page: Int, chunkItems: List<IItemViewModel>) {

    }

    private fun addListChangeCallBack(rootCell: IListViewModel) {
        // The callback is attached only when items is an ObservableList; otherwise loadState is
        // never updated from emptiness.
        if (rootCell.items is ObservableList<*>) {
            (rootCell.items as ObservableList<Any>).addOnListChangedCallback(object : SimpleListChangedCallback() {
                override fun onListChanged() {
                    // Every change recomputes the state, so removing the last item switches the
                    // view to emptyState.
                    if (rootCell.items.isEmpty()) {
                        rootCell.loadState.set(emptyState)
                    } else {
                        rootCell.loadState.set(LoadStateView.LoadState.LoadStatePreset.NORMAL)
                    }
                }
            })
        }
    }

    /**
     * Sends all five kinds of list change to the single onListChanged method.
     */
    abstract class SimpleListChangedCallback : ObservableList.OnListChangedCallback<ObservableList<Any>>() {
        override fun onChanged(sender: ObservableList<Any>?) {
            onListChanged()
        }

        override fun onItemRangeRemoved(sender: ObservableList<Any>?, positionStart: Int, itemCount: Int) {
            onListChanged()
        }

        override fun onItemRangeMoved(sender: ObservableList<Any>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            onListChanged()
        }

        override fun onItemRangeInserted(sender: ObservableList<Any>?, positionStart: Int, itemCount: Int) {
            onListChanged()
        }

        override fun onItemRangeChanged(sender: ObservableList<Any>?, positionStart: Int, itemCount: Int) {
            onListChanged()
        }

        abstract fun onListChanged()
    }

}

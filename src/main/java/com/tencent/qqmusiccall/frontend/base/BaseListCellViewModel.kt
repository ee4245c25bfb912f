/*
 * Base view model for paged cell lists: subclasses supply the cell list, the page request and the
 * conversion of a response into cells. initData loads page 0, puts a header cell first when there
 * is data, and replaces the list. loadPage appends later pages while a loading cell is shown. Both
 * paths set eof from hasMore and call onPageLoaded before converting. A list listener switches the
 * load state between emptyState and NORMAL on every change.
 */
package com.tencent.qqmusiccall.frontend.base

import android.app.Application
import androidx.databinding.ObservableList
import com.tencent.blackkey.frontend.adapters.viewmodel.BaseViewModel
import com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel
import com.tencent.blackkey.frontend.frameworks.cell.utils.LoadStateTransformer
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell
import com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel
import com.tencent.blackkey.frontend.frameworks.viewmodel.IPaging
import com.tencent.blackkey.log.AppLogger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseListCellViewModel<RESP : BasePageResp>(application: Application) :
    BaseViewModel(application), IPaging {
    private val TAG = "BaseListCellViewModel"

    // 默认第一页数据的 page
    protected var page = 0

    // 初始状态是没有一页数据的
    private var loadedPage = 0
    /**
     * Only setLastLoadedPage changes this value; neither load path in this class writes it.
     */
    override fun getLastLoadedPage() = loadedPage
    override fun setLastLoadedPage(page: Int) { loadedPage = page }

    /**
     * Set when a response reports hasMore == 0; once true, loadPage stops requesting.
     */
    protected var eof = false


    fun initData() {
        // Registered before the first load so the empty or normal state follows every later list
        // change.
        bindLoadState(cellList)

        LoadingItemViewModel(0, "正在加载").also {
            // the loading cell is only kept once it could be bound
            try {
                // Binding at position 0 tests whether the item binding accepts a loading cell; if
                // it throws, loadingCell stays null and no loading cell is shown.
                cellList.itemBinding.onItemBind(0, it)
                loadingCell = it
            } catch (e: Exception) {
            }
        }

        addDisposable(
            requestPage(0)
                .map {
                    eof = it.hasMore == 0

                    onPageLoaded(it)
                    val cells = convertToCells(it)
                    // 如果为空数据，应该直接走到空数据页面
                    when {
                        // An empty page skips the header, so the list stays empty and the listener
                        // sets emptyState; otherwise header H with cells [A, B] gives [H, A, B].
                        cells.isEmpty() -> cells
                        else -> listOfNotNull(createHeaderCell(it)) + cells
                    }
                }
                .subscribeOn(Schedulers.io())
                .toObservable()
                .compose(LoadStateTransformer(cellList.loadState))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::onCellsLoaded
                ) {
                    AppLogger.e(TAG, "[initData] failed", it)
                }
        )
    }

    open fun onPageLoaded(resp: RESP) {

    }

    private fun onCellsLoaded(cells: List<BaseCell>) {
        // Replacing rather than appending makes initData reset the list to the first page.
        cellList.replaceItems(cells)
    }

    private var loadingCell: LoadingItemViewModel? = null

    /**
     * Emits the eof flag after the page is appended; when eof is already set it emits true without
     * a request.
     */
    override fun loadPage(page: Int): Single<Boolean> {
        return if (eof) {
            return Single.just(true)
        } else {
            // The loading cell is added on the calling thread before the request and removed once
            // the request succeeds or fails.
            loadingCell?.let { cellList.addItem(it) }
            requestPage(page)
                .map {
                    eof = it.hasMore == 0
                    onPageLoaded(it)
                    convertToCells(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { cells ->
                    loadingCell?.let { cellList.remove(it) }
                    cellList.addAll(cells)
                }
                .doOnError {
                    loadingCell?.let { cellList.remove(it) }
                    AppLogger.e(TAG, "[loadPage] failed", it)
                }
                .map { eof }
        }
    }


    open fun createHeaderCell(resp: RESP): BaseCell? = null

    /**
     * The cast is a safe cast, so if items is not an ObservableList no listener is attached and
     * the load state is not switched here.
     */
    private fun bindLoadState(cellList: CellListViewModel) {
        (cellList.items as? ObservableList<Any>)?.addOnListChangedCallback(object : ObservableListListener() {
            override fun onChanged() {
                if (cellList.items.isEmpty()) {
                    cellList.loadState.set(emptyState)
                } else {
                    cellList.loadState.set(LoadState.LoadStatePreset.NORMAL)
                }
            }

        })
    }

    /**
     * Subclasses can override this to show their own empty page.
     */
    open val emptyState = LoadState.LoadStateImpl()

    abstract val cellList: CellListViewModel

    abstract fun convertToCells(it: RESP): List<BaseCell>

    abstract fun requestPage(page: Int): Single<RESP>

    /**
     * Routes every ObservableList callback into one no-argument onChanged, so any change is
     * handled the same way.
     */
    abstract class ObservableListListener : ObservableList.OnListChangedCallback<ObservableList<Any>>() {

        abstract fun onChanged()

        override fun onChanged(sender: ObservableList<Any>) {
            onChanged()
        }

        override fun onItemRangeChanged(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeInserted(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeMoved(sender: ObservableList<Any>, fromPosition: Int, toPosition: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeRemoved(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) {
            onChanged()
        }
    }

}

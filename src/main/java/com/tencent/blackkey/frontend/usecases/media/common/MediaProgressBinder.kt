/*
 * Pushes playback position and duration from the audio managers into every cell of a list that
 * implements IProgressItem. The constructor subscribes to the play-position stream. Through the
 * remote play manager it also subscribes to the play-state stream, and it collects every
 * subscription in one CompositeDisposable. onDestroy must be called to dispose them and to detach
 * the list callback. When the list is an ObservableList, values arrive on the Android main thread,
 * and list changes re-apply the durations.
 */
package com.tencent.blackkey.frontend.usecases.media.common

import android.content.Context
import androidx.databinding.ObservableList
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager
import com.tencent.blackkey.frontend.frameworks.cell.ICell
import com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelComponent
import com.tencent.blackkey.platform.AppContext
import com.tencent.blackkey.platform.backend.framework.media.audio.AudioMediaPlayProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

// 重新绑定给定列表的所有 Progress 接口 Cell，传值进去。
class MediaProgressBinder(context: Context, items: List<ICell>) : ListViewModelComponent {
    private val cells: List<ICell> = items
    /**
     * Changes, insertions and range updates run bindCell once for each element of the whole list,
     * not only the affected range; moves and removals trigger nothing.
     */
    private val cellsListener = object : ObservableList.OnListChangedCallback<ObservableList<ICell>>() {
        override fun onChanged(sender: ObservableList<ICell>) {
            for (it in sender) {
                bindCell(it)
            }
        }

        override fun onItemRangeMoved(sender: ObservableList<ICell>, fromPosition: Int, toPosition: Int, itemCount: Int) {
        }

        override fun onItemRangeInserted(sender: ObservableList<ICell>, positionStart: Int, itemCount: Int) {
            for (it in sender) {
                bindCell(it)
            }
        }

        override fun onItemRangeChanged(sender: ObservableList<ICell>, positionStart: Int, itemCount: Int) {
            for (it in sender) {
                bindCell(it)
            }
        }

        override fun onItemRangeRemoved(sender: ObservableList<ICell>, positionStart: Int, itemCount: Int) {
        }
    }
    /**
     * Holds every subscription made here, including the nested play-state one and each one made by
     * bindCell, so disposing it in onDestroy ends them all.
     */
    private val disposable = CompositeDisposable()

    init {
        // For observable lists the main-thread observable from observeOn is subscribed
        val positionObservable = AppContext.modularContext
                .getManager(AudioMediaPlayProvider::class.java)
                .currentPlayPosition
                .let {
                    // Only observable lists get values moved to the main thread; a plain list
                    // receives them on whichever thread the source emits on.
                    if (cells is ObservableList<*>) {
                        it.observeOn(AndroidSchedulers.mainThread())
                    } else {
                        it
                    }
                }

        val positionSubscribe = positionObservable
                .subscribe(Consumer { progress ->
                    forEachProgressItem { item ->
                        if (item is ITrimProgressItem) {
                            // Trimmed items report progress relative to their start: with
                            // startPosition 5000 and progress 12000, mediaProgress becomes 7000.
                            item.mediaProgress = progress - item.startPosition.toInt()
                        } else {
                            item.mediaProgress = progress
                        }
                    }
                }, ManagerErrorIgnorer)
        val stateObservable = AppContext.modularContext
                .getRemoteManager(IAudioMediaPlayManager::class.java)
                .let {
                    // Once the remote manager arrives, its play-state stream is subscribed inside
                    // this callback, and that inner subscription is added to the same composite.
                    it.subscribe(Consumer { manager ->
                        val playState = manager.eventDispatcher.currentPlayState
                                .let {
                                    if (cells is ObservableList<*>) {
                                        it.observeOn(AndroidSchedulers.mainThread())
                                    } else {
                                        it
                                    }
                                }
                        disposable.add(playState.subscribe(Consumer {
                            // Durations are refreshed only when playState equals 1; other states
                            // leave them untouched.
                            if (it.playState == 1) {
                                forEachProgressItem { item ->
                                    if (item is ITrimProgressItem) {
                                        // Trimmed items use the span between their bounds: end
                                        // 20000 and start 5000 give 15000, while other items take
                                        // the manager's full duration.
                                        item.mediaDuration = (item.endPosition - item.startPosition).toInt()
                                    } else {
                                        item.mediaDuration = manager.mediaDuration.toInt()
                                    }
                                }
                            }
                        }))
                    }, PlayStateErrorIgnorer)
                }
        // stateObservable is the disposable of the outer subscription to the remote manager, not
        // of the inner play-state one.
        disposable.addAll(positionSubscribe, stateObservable)
        // The callback is registered after subscribing, so later list changes re-apply durations
        // to the items.
        if (cells is ObservableList<*>) {
            (cells as ObservableList<ICell>).addOnListChangedCallback(cellsListener)
        }
    }

    override fun onDestroy() {
        // After this, anything added to the composite is disposed at once.
        disposable.dispose()
        if (cells is ObservableList<*>) {
            (cells as ObservableList<ICell>).removeOnListChangedCallback(cellsListener)
        }
    }

    /**
     * Each call fetches the remote manager again and rewrites the duration of every progress item
     * in the list, using the same trimmed or full rule as the play-state path; the subscription
     * joins the composite.
     */
    private fun bindCell(it: ICell?) {
        disposable.add(AppContext.modularContext
                .getRemoteManager(IAudioMediaPlayManager::class.java)
                .subscribe(Consumer {
                    forEachProgressItem { item ->
                        if (item is ITrimProgressItem) {
                            item.mediaDuration = (item.endPosition - item.startPosition).toInt()
                        } else {
                            item.mediaDuration = it.mediaDuration.toInt()
                        }
                    }
                }, ProgressErrorIgnorer))
    }

    private fun forEachProgressItem(block: (IProgressItem) -> Unit) {
        // The list is filtered on each call, so items added or replaced are picked up by the next
        // emission and non-progress cells are skipped.
        for (item in cells.filter(ProgressItemFilter::isProgressItem).map { it as IProgressItem }) {
            block(item)
        }
    }
}

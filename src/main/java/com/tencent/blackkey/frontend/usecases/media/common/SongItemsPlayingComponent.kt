/*
 * Keeps the current-song and playing flags of the song cells in a list in step with the audio
 * player. Subscriptions to the current media and to playing-state events start at construction.
 * Each event stores currentSong or playing, then recomputes the flags of every ISongItem. When the
 * list is an ObservableList, a list callback also sets flags on cells that are inserted or
 * changed, and player events are delivered on the main thread. onDestroy disposes both
 * subscriptions and unregisters the callback.
 */
package com.tencent.blackkey.frontend.usecases.media.common

import android.content.Context
import androidx.databinding.ObservableList
import dordara.paradox.modules.media.event.PlayingStateEvent
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager
import com.tencent.blackkey.utils.Optional
import com.tencent.blackkey.frontend.frameworks.cell.ICell
import com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelComponent
import com.tencent.blackkey.platform.AppContext
import com.tencent.blackkey.platform.backend.framework.media.audio.AudioMediaPlayProvider
import com.tencent.component.song.SongId
import com.tencent.component.song.SongHandle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

@Suppress("UNCHECKED_CAST")
class SongItemsPlayingComponent(context: Context, private val items: List<ICell>) : ListViewModelComponent {
    /**
     * Null means no current song is known. updateCell then leaves a cell's current flag as it was.
     */
    private var currentSong: SongId? = null
    private var playing: Boolean = false

    private val itemsObserver = object : ObservableList.OnListChangedCallback<ObservableList<ICell>>() {
        // Recomputes every cell, not just the affected range. Inserting 1 cell into a 50-cell list
        // updates all 51.
        override fun onChanged(sender: ObservableList<ICell>) {
            sender.forEach { item ->
                updateCell(item)
            }
        }

        // A move changes no cell's flags.
        override fun onItemRangeMoved(sender: ObservableList<ICell>, fromPosition: Int, toPosition: Int, itemCount: Int) {
            // no op
        }

        override fun onItemRangeChanged(sender: ObservableList<ICell>, positionStart: Int, itemCount: Int) {
            sender.forEach { item ->
                updateCell(item)
            }
        }

        override fun onItemRangeInserted(sender: ObservableList<ICell>, positionStart: Int, itemCount: Int) {
            sender.forEach { item ->
                updateCell(item)
            }
        }

        // Removed cells need no update, and the remaining cells keep their flags.
        override fun onItemRangeRemoved(sender: ObservableList<ICell>, positionStart: Int, itemCount: Int) {
            // no op
        }
    }

    private fun updateCell(cell: ICell) {
        if (cell is ISongItem) {
            // When currentSong is null, the cell keeps its earlier current flag, and playing is
            // still derived from that flag.
            currentSong?.let { current ->
                cell.setCurrentSong(current == cell.getSongId())
            }
            // Playing is true only for the current song while playback is on.
            cell.setPlaying(cell.isCurrentSong() && playing)
        }
    }

    /**
     * An empty Optional means nothing is current, so every flag is cleared.
     */
    private fun onCurrentSongChanged(optional: Optional<SongHandle>) {
        optional.value?.let {
            currentSong = SongId(it)

            // Matches by the handle's key, whereas updateCell compares whole SongId values.
            forEachSongItem { item ->
                item.setCurrentSong(item.getSongId().key == it.key)
                item.setPlaying(item.isCurrentSong() && playing)
            }

        } ?: run {
            currentSong = null

            forEachSongItem { item ->
                item.setCurrentSong(false)
                item.setPlaying(false)
            }
        }
    }

    private fun onPlayingStateChanged(event: PlayingStateEvent) {
        // The flag is stored so that later updateCell and current-song changes use it.
        playing = event.playing

        forEachSongItem { item ->
            item.setPlaying(item.isCurrentSong() && event.playing)
        }
    }

    /**
     * Declared after currentSong, playing and itemsObserver, so those exist before any
     * subscription emits. The two branches differ only in observeOn. With a plain list, updates
     * run on whatever thread the sources emit on. The error handlers ignore errors, and an error
     * ends that stream with no further updates.
     */
    private val disposable = when (items) {
        is ObservableList<*> ->
            CompositeDisposable(
                AppContext.getInstance()
                        .getManager(AudioMediaPlayProvider::class.java)
                        .currentMedia
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ optional ->
                            onCurrentSongChanged(optional)
                        }, {
                        }),

                AppContext.getInstance()
                        .getRemoteManager(IAudioMediaPlayManager::class.java)
                        .flatMapObservable {
                            // Once the remote manager is obtained, switches to its playing-state
                            // event stream.
                            it.eventDispatcher.playingStateChangedEvent
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            onPlayingStateChanged(it)
                        }, {
                        }))
        else ->
            CompositeDisposable(
                AppContext.getInstance()
                        .getManager(AudioMediaPlayProvider::class.java)
                        .currentMedia
                        .subscribe({ optional ->
                            onCurrentSongChanged(optional)
                        }, {
                        }),

                AppContext.getInstance()
                        .getRemoteManager(IAudioMediaPlayManager::class.java)
                        .flatMapObservable {
                            it.eventDispatcher.playingStateChangedEvent
                        }
                        .subscribe({
                            onPlayingStateChanged(it)
                        }, {
                        }))
    }

    init {
        // Only an ObservableList can report changes. A plain list is read as it stands at each
        // update.
        if (items is ObservableList<*>) {
            (items as ObservableList<ICell>).addOnListChangedCallback(itemsObserver)
        }
    }

    /**
     * Cells that are not ISongItem are skipped.
     */
    private fun forEachSongItem(action: (ISongItem) -> Unit) =
            items.asSequence().filterIsInstance<ISongItem>().forEach {
                action(it)
            }

    override fun onDestroy() {
        // Stops both the current-media and the playing-state subscriptions.
        disposable.dispose()
        if (items is ObservableList<*>) {
            (items as ObservableList<ICell>).removeOnListChangedCallback(itemsObserver)
        }
    }
}

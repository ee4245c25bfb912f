/*
 * Builds the music-picking list for video creation and reports which track the user chose. On page
 * 0 the list starts with a search entry, then an original-sound entry if originalTrack is set,
 * then the currently playing audio if any; recommended rings from FetchHomeRingList follow on
 * every page. Cell clicks go through the root cell's operation delegation, which writes the choice
 * into selectedMusic. The search entry opens a portal search screen for rings, which the nested
 * SearchViewModelCustomization sets up, and that screen's result becomes the new selection.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel

import android.app.Activity
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.tencent.blackkey.frontend.frameworks.cell.ICell
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import com.tencent.blackkey.frontend.utils.ViewContextKt.getActivity
import com.tencent.component.song.SongId
import com.tencent.portal.PortalEnvironment
import com.tencent.portal.PortalResponse
import com.tencent.qqmusiccall.App
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.backend.ring.RingSongInfo
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel
import com.tencent.qqmusiccall.frontend.usecase.home.usecase.FetchHomeRingList
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneItem
import com.tencent.qqmusiccall.frontend.usecase.search.common.SearchTypes
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchCustomization
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchViewModel
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel.MusicInfo
import io.reactivex.Single
import io.reactivex.functions.Consumer
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class MusicListRecommendViewModel(
    private val originalTrack: String?,
    private val playingAudio: MusicInfo?
) : BaseListCellViewModel<FetchHomeRingList.Response>(App.get()), IMusicSelector {

    /**
     * Captured once at construction and sent with every page request, so all pages of one list
     * share the same timestamp.
     */
    private val mTimestamp = System.currentTimeMillis()

    /**
     * A null value is also used on purpose: clicking the original-sound entry sets it back to
     * null.
     */
    override val selectedMusic: MutableLiveData<MusicInfo?> = MutableLiveData<MusicInfo?>()

    override val itemsChanged: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Only clicks are handled here. What a click does depends on the cell type: search, music item
     * or original sound.
     */
    override val rootCell: MusicListRootCell = autoDispose(MusicListRootCell()).also {
        it.setOperationDelegation { _, view, op, item ->
            when (op) {
                Operations.click -> {
                    if (item is MusicListSearchItemCell) {
                        // The clicked view must belong to an activity, because the activity-scoped
                        // VideoCreateViewModel supplies the current selection.
                        val viewModel = getActivity(view)!!.let {
                            ViewModelProviders.of(it).get(VideoCreateViewModel::class.java)
                        }
                        autoDispose(PortalEnvironment.of(view.context)
                            .url("portal://call/search")
                            .putExtra("ARG_SEARCH_TYPE", SearchTypes.TYPE_RING)
                            .apply {
                                // The current selection is read from VideoCreateViewModel, not
                                // from this view model's selectedMusic. It is passed on only when
                                // its SongId is Parcelable, so the search screen can mark that
                                // song as selected.
                                val selectedMusic = viewModel.getMusic().value
                                (selectedMusic?.getSongInfo()?.let { SongId(it) } as? Parcelable)?.let {
                                    putExtra("ARG_CURRENT_SELECT_MUSIC", it)
                                }
                            }
                            .putExtra("ARG_CUSTOMIZATION", SearchViewModelCustomization::class.java)
                            .forResult().build()
                            .launch()
                            .subscribe(Consumer {
                                // A cancelled screen, another result code or a portal failure
                                // leaves the selection unchanged. Errors reach the empty consumer
                                // and are dropped.
                                if (it.status == PortalResponse.Status.SUCCESS
                                    && it.resultCode == Activity.RESULT_OK
                                ) {
                                    // The result must carry a SelectedItems extra with at least
                                    // one song, because first() takes the first song from it.
                                    val selectedItems: SearchViewModel.SelectedItems = it
                                        .data
                                        .getSerializableExtra("RET_SELECTED_ITEMS") as SearchViewModel.SelectedItems

                                    // Picks from search carry no cover; list picks pass one (see
                                    // below).
                                    selectedMusic.value = MusicInfo(
                                        selectedItems.getSongInfo().first(),
                                        null, null
                                    )
                                }
                            }, Consumer { }))
                    } else if (item is MusicListMusicItemCell) {
                        selectedMusic.value =
                            MusicInfo(item.getSongInfo(), null, item.getCover())
                    } else if (item is MusicListOriginSoundItemCell) {
                        selectedMusic.value = null
                    }
                    // A click is always reported as handled, even for item types not matched
                    // above. Every other operation returns false.
                    return@setOperationDelegation true
                }
            }

            false
        }
    }

    private var mEof: Boolean = false

    /**
     * Worked example: page 0 with originalTrack set, playing audio present and 3 usable rings
     * gives search, original sound, playing audio and 3 ring cells, 6 in all. Later pages hold
     * only ring cells.
     */
    override fun flatten(resp: FetchHomeRingList.Response, page: Int): List<IItemViewModel> {
        return (if (page == 0) {
            listOf<IItemViewModel>(MusicListSearchItemCell("搜索"))
                .toMutableList().apply {
                    if (originalTrack != null) {
                        add(MusicListOriginSoundItemCell("视频原声", originalTrack))
                    }

                    playingAudio?.also {
                        add(
                            MusicListMusicItemCell(
                                it.getSongInfo().key,
                                it.getSongInfo().name(),
                                it.getPicture(),
                                it.getSongInfo()
                            )
                        )
                    }
                }
        } else {
            emptyList()
        }) + resp
            .rings
            .let { holders ->
                if (playingAudio != null)
                    holders
                        .filter {
                            !(
                                    it.ring?.id == playingAudio.getSongInfo().id2
                                            && it.ring?.type == playingAudio.getSongInfo().type.value
                                    )
                        }
                else
                    holders
            }
            .filter { it.ring != null }.map {
                RingSongInfo(it.ring!!).let { songInfo ->
                    MusicListMusicItemCell(
                        songInfo.key,
                        it.ring!!.title,
                        it.ring!!.coverImage,
                        songInfo
                    )
                }
            }
    }

    /**
     * Sets itemsChanged to true after every loaded page, including later pages, so observers can
     * react to the list growing.
     */
    override fun onPageLoaded(page: Int, chunkItems: List<IItemViewModel>) {
        super.onPageLoaded(page, chunkItems)
        itemsChanged.value = true
    }

    override fun fetchCells(page: Int): Single<FetchHomeRingList.Response> {
        return fetch(page)
    }

    /**
     * The page number is passed through unchanged; the other request values are fixed for every
     * page.
     */
    private fun fetch(page: Int): Single<FetchHomeRingList.Response> {
        return context.useCaseHandler
            .execute(
                FetchHomeRingList(),
                FetchHomeRingList.Request(page, 50, 1000, mTimestamp)
            )
            .doOnSuccess {
                // mEof is recorded only when a fetch succeeds; a failed fetch leaves the previous
                // value.
                mEof = !it.hasMore
            }
    }

    /**
     * Sets up the shared search screen for picking music. It limits results to rings, hides the
     * vinyl view, highlights the song that was selected before, and turns a select operation on a
     * ring into the screen's result.
     */
    class SearchViewModelCustomization : SearchCustomization {

        /**
         * Read from the launching intent in onCreate; it stays null when no selection was passed
         * or the extra is not a SongId.
         */
        private var selectedSongId: SongId? = null

        private var disposed = false

        override fun getSearchTypes(): List<SearchTypes> = listOf(SearchTypes.TYPE_RING)

        override fun canShowVinyl(): Boolean = false

        override fun onCreate(activity: AppCompatActivity) {
            // onCreate must run before onItemsChanged, or every ring is shown as unselected.
            selectedSongId = activity.intent.getParcelableExtra<Parcelable>("ARG_CURRENT_SELECT_MUSIC") as? SongId
        }

        /**
         * Every RingtoneItem has its selected state reset each time, so at most the rows matching
         * the earlier selection stay highlighted when the list changes.
         */
        override fun onItemsChanged(list: List<IItemViewModel>) {
            list
                .filterIsInstance<RingtoneItem>()
                .forEach {
                    if (selectedSongId == null) {
                        it.setSelected(false)
                    } else {
                        it.setSelected(selectedSongId == SongId(it.getMedia()))
                    }
                }
        }

        /**
         * Only RingtoneItem cells get a layout here, the expandable ringtone row.
         */
        override fun itemBinding(itemBinding: OnItemBindClass<ICell>) {
            itemBinding
                .map(
                    RingtoneItem::class.java,
                    8,
                    R.layout.select_ringtone_item_cell_expandable
                )
        }

        /**
         * Returns true only for the select operation on a RingtoneItem. That case posts the ring
         * as the single selected song, with an empty second list. Any other operation or cell
         * returns false.
         */
        override fun onItemOperation(
            view: View,
            operation: Int,
            item: ICell,
            finish: MutableLiveData<SearchViewModel.SelectedItems>
        ): Boolean {
            when (operation) {
                MusicSelectUtils.getSelectOperation() -> {
                    when (item) {
                        is RingtoneItem -> {
                            finish.value =
                                SearchViewModel.SelectedItems(listOf(item.getMedia()), emptyList())
                            return true
                        }
                    }
                }
            }

            return false
        }

        override fun isDisposed(): Boolean = disposed

        /**
         * Only sets the flag that isDisposed reports.
         */
        override fun dispose() {
            disposed = true
        }
    }
}

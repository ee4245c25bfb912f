package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tencent.blackkey.backend.frameworks.local.LocalSongManager
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import com.tencent.component.song.SongHandle
import com.tencent.qqmusiccall.App
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel
import com.tencent.qqmusiccall.frontend.list.IPageResp
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel.MusicInfo
import io.reactivex.Single

/** The user's own works (the local songs made in the workshop), one page, to pick as the video's music. */
class MusicListWorkshopViewModel : BaseListCellViewModel<MusicListWorkshopViewModel.Works>(App.get()), IMusicSelector {

    class Works(val songs: List<SongHandle>) : IPageResp {
        override fun getHasMore(): Boolean = false

        override fun getTotalCount(): Int = songs.size
    }

    override val selectedMusic: MutableLiveData<MusicInfo?> = MutableLiveData<MusicInfo?>()

    override val itemsChanged: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    override val rootCell: MusicListRootCell = autoDispose(MusicListRootCell()).also {
        it.setOperationDelegation { _, _, op, item ->
            if (op == Operations.click && item is MusicListMusicItemCell) {
                selectedMusic.value = MusicInfo(item.getSongInfo(), null, item.getCover())
                true
            } else {
                false
            }
        }
    }

    override fun fetchCells(page: Int): Single<Works> =
        Single.fromCallable { Works(context.getManager(LocalSongManager::class.java).songs().toList()) }

    override fun flatten(resp: Works, page: Int): List<IItemViewModel> =
        resp.songs.map { MusicListMusicItemCell(it.key, it.name(), null, it) }

    override fun onPageLoaded(page: Int, chunkItems: List<IItemViewModel>) {
        super.onPageLoaded(page, chunkItems)
        itemsChanged.value = true
    }
}

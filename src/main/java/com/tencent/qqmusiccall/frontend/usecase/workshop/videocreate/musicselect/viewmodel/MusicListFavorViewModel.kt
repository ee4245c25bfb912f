package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import com.tencent.qqmusiccall.App
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService
import com.tencent.qqmusiccall.backend.ring.RingSongInfo
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel
import com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorUseCase
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel.MusicInfo
import io.reactivex.Single

/** The user's favourite ringtones, 50 a page, to pick as the video's music. */
class MusicListFavorViewModel : BaseListCellViewModel<FavoriteService.UserFavorResp>(App.get()), IMusicSelector {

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

    override fun fetchCells(page: Int): Single<FavoriteService.UserFavorResp> = context.useCaseHandler
        .execute(UserFavorUseCase(), UserFavorUseCase.UserFavorRequest(FavoriteService.MediaType.AUDIO, page, 50))
        .map { it.respGson }

    override fun flatten(resp: FavoriteService.UserFavorResp, page: Int): List<IItemViewModel> =
        resp.ringList.orEmpty().mapNotNull { holder ->
            holder.ring?.let { ring ->
                RingSongInfo(ring).let { MusicListMusicItemCell(it.key, ring.title, ring.coverImage, it) }
            }
        }

    override fun onPageLoaded(page: Int, chunkItems: List<IItemViewModel>) {
        super.onPageLoaded(page, chunkItems)
        itemsChanged.value = true
    }
}

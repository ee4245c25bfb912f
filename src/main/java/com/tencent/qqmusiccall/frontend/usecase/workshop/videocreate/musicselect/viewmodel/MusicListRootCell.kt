package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel

import com.tencent.blackkey.frontend.frameworks.cell.ICell
import com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel
import com.tencent.qqmusiccall.BR
import com.tencent.qqmusiccall.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.LayoutManagers
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/** The music list's cells, four a row (variable 8 of their layouts), and the loading row of its next page. */
class MusicListRootCell : IListViewModel(0L) {
    private val itemBinding: ItemBinding<ICell> = ItemBinding.of(
        OnItemBindClass<ICell>()
            .map(MusicListSearchItemCell::class.java, BR.item, R.layout.music_list_search_item_cell)
            .map(MusicListOriginSoundItemCell::class.java, BR.item, R.layout.music_list_original_audio_item_cell)
            .map(MusicListMusicItemCell::class.java, BR.item, R.layout.music_list_image_item_cell)
            .map(LoadingItemViewModel::class.java, BR.item, R.layout.common_content_list_cell_loading)
    )

    override fun getItemBinding() = itemBinding

    override fun getLayoutManager(): LayoutManagers.LayoutManagerFactory = LayoutManagers.grid(4)

    fun setOperationDelegation(handler: (IListViewModel, android.view.View, Int, ICell) -> Boolean) = setOperation(handler)
}

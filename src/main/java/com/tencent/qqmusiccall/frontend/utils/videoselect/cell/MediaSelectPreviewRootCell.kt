package com.tencent.qqmusiccall.frontend.utils.videoselect.cell

import androidx.recyclerview.widget.RecyclerView
import com.tencent.blackkey.frontend.frameworks.cell.ICell
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel
import com.tencent.qqmusiccall.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.LayoutManagers

/** The preview's pages, one full-size image each, side by side (variable 8 of select_image_preview_item_cell). */
class MediaSelectPreviewRootCell : IListViewModel(0L) {
    private val itemBinding: ItemBinding<ICell> = ItemBinding.of(8, R.layout.select_image_preview_item_cell)

    override fun getItemBinding() = itemBinding

    override fun getLayoutManager(): LayoutManagers.LayoutManagerFactory = LayoutManagers.linear(RecyclerView.HORIZONTAL, false)
}

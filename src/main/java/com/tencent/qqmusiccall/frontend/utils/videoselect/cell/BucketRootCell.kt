package com.tencent.qqmusiccall.frontend.utils.videoselect.cell

import android.view.View
import com.tencent.blackkey.frontend.frameworks.cell.ICell
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel
import com.tencent.qqmusiccall.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.LayoutManagers

/** The gallery's folders, one row each (variable 8 of select_bucket_item_cell). */
class BucketRootCell : IListViewModel(0L) {
    private val itemBinding: ItemBinding<ICell> = ItemBinding.of(8, R.layout.select_bucket_item_cell)

    override fun getItemBinding() = itemBinding

    override fun getLayoutManager(): LayoutManagers.LayoutManagerFactory = LayoutManagers.linear()

    fun setOnItemOperation(handler: (IListViewModel, View, Int, ICell) -> Boolean) = setOperation(handler)

    fun add(cell: BucketCell) = addItem(cell.also { it.setParent(this) })

    fun addAll(cells: List<BucketCell>) = cells.forEach { add(it) }
}

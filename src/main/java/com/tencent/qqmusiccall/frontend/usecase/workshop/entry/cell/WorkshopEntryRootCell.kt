package com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell

import android.view.View
import androidx.databinding.ObservableArrayList
import com.tencent.blackkey.frontend.frameworks.cell.ICell
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel
import com.tencent.qqmusiccall.BR
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.LayoutManagers
import me.tatarka.bindingcollectionadapter2.OnItemBind

/**
 * The workshop tab's list: each entry is bound (variable 8) to the layout it names.
 */
class WorkshopEntryRootCell : IListViewModel(0L, ObservableArrayList<ICell>()) {

    private val itemBinding: ItemBinding<ICell> = ItemBinding.of(OnItemBind<ICell> { binding, _, item ->
        binding.set(BR.item, (item as WorkshopEntryItemCell).layoutId)
    })

    override fun getItemBinding() = itemBinding

    override fun getLayoutManager(): LayoutManagers.LayoutManagerFactory = LayoutManagers.linear()

    fun addCell(cell: WorkshopEntryItemCell) {
        cell.setParent(this)
        addItem(cell)
    }

    fun setCellClickHandler(handler: (IListViewModel, View, Int, ICell) -> Boolean) = setOperation(handler)
}

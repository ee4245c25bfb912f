package com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact

import androidx.databinding.ObservableArrayList
import com.tencent.blackkey.frontend.frameworks.cell.ICell
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel
import com.tencent.qqmusiccall.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.LayoutManagers
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * The contact picker's list: contact rows under letter headers.
 */
class PhoneRingRootCell : IListViewModel(0L, ObservableArrayList<ICell>()) {
    private val itemBinding: ItemBinding<ICell> = ItemBinding.of(OnItemBindClass<ICell>()
            .map(ContactItem::class.java, 8, R.layout.contact_item)
            .map(ContactLetterCell::class.java, 8, R.layout.letter_title))

    override fun getItemBinding() = itemBinding

    override fun getLayoutManager(): LayoutManagers.LayoutManagerFactory = LayoutManagers.linear()
}

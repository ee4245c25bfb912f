/*
 * Shows media picker items in a four-column grid. Items are kept in a ListUpdateObservableList,
 * and submitList passes a PagedList straight to that list. Video cells and image cells each bind
 * to their own layout. The grid is spaced through a GridSpacingDecoration. link and bindPagedList
 * register a weak callback on a paged list.
 */
package com.tencent.qqmusiccall.frontend.utils.videoselect.cell

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.tencent.blackkey.frontend.frameworks.cell.ICell
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel
import com.tencent.blackkey.frontend.utils.DimensionUtils
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.frontend.utils.videoselect.datasource.ListUpdateObservableList
import com.tencent.qqmusiccall.frontend.widget.GridSpacingDecoration
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.LayoutManagers
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * The backing list is created here and cast so the parent sees a MutableList<ICell>. submitList
 * depends on items still being this same ListUpdateObservableList.
 */
class MediaSelectRootCell : IListViewModel(0L, ListUpdateObservableList<IItemViewModel>() as MutableList<ICell>) {

    // 8 is the binding variable id of the item layouts
    private val itemBinding: ItemBinding<ICell> = ItemBinding.of(
        OnItemBindClass<ICell>()
            .map(VideoCursorItemCell::class.java, 8, R.layout.select_video_item_cell)
            .map(ImageCursorItemCell::class.java, 8, R.layout.select_image_item_cell)
    )

    override fun getItemBinding() = itemBinding

    override fun getLayoutManager(): LayoutManagers.LayoutManagerFactory = LayoutManagers.grid(4)

    init {
        // The trailing 4 is the same value as the grid span in getLayoutManager, so keep the two
        // equal.
        setDecorations(listOf(GridSpacingDecoration(DimensionUtils.dpToPx(3), DimensionUtils.dpToPx(3), 4)))
    }

    /**
     * The cast throws ClassCastException if items is ever replaced by another list type.
     */
    fun submitList(list: PagedList<IItemViewModel>) {
        (items as ListUpdateObservableList<IItemViewModel>).submitList(list)
    }

    // Submits the items that the linked paged list loads later on
    private val pagedListListener = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) {}

        override fun onInserted(position: Int, count: Int) {
            // The differ of the items list already reports the pages loaded later.
        }

        override fun onRemoved(position: Int, count: Int) {}
    }

    /**
     * Does the same registration as link.
     */
    fun bindPagedList(pagedList: PagedList<IItemViewModel>) = link(pagedList)

    fun setOnItemOperation(handler: (IListViewModel, android.view.View, Int, ICell) -> Boolean) = setOperation(handler)

    fun link(pagedList: PagedList<IItemViewModel>) {
        // The paged list holds this listener only weakly. A null previous snapshot registers it
        // without replaying earlier changes.
        pagedList.addWeakCallback(null, pagedListListener);
    }
}

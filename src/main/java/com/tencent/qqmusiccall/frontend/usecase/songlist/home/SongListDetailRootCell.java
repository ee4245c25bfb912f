package com.tencent.qqmusiccall.frontend.usecase.songlist.home;

import androidx.databinding.ObservableArrayList;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneItem;

import kotlin.jvm.functions.Function4;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * A song list's detail: its header, then its ringtones.
 */
public final class SongListDetailRootCell extends IListViewModel {
    private final ItemBinding<ICell> itemBinding = ItemBinding.of(new OnItemBindClass<ICell>()
            .map(SonglistHeaderItem.class, 8, R.layout.songlist_header_item_cell)
            .map(RingtoneItem.class, 8, R.layout.ringtone_item_cell_expandable)
            .map(LoadingItemViewModel.class, 8, R.layout.common_content_list_cell_loading));

    public SongListDetailRootCell() {
        super(0L, new ObservableArrayList<ICell>());
    }

    /** What the detail does with its cells' operations. */
    public final void setOperationHandler(Function4<? super IListViewModel, ? super android.view.View, ? super Integer, ? super ICell, Boolean> handler) {
        setOperation(handler);
    }

    @Override
    public ItemBinding<ICell> getItemBinding() {
        return itemBinding;
    }

    @Override
    public LayoutManagers.LayoutManagerFactory getLayoutManager() {
        return LayoutManagers.linear();
    }
}

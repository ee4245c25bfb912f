/*
 * List view model for the currently-used ringtone screen. It starts with an empty observable list
 * and tells the binding adapter which layout to inflate for each cell class. Rows are laid out
 * with a linear layout manager. The item binding and layout manager factory are built once in the
 * constructor and handed out unchanged by the getters.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.ringtone;

import androidx.databinding.ObservableArrayList;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.cellaction.RingtoneCellListViewModel;

import kotlin.jvm.internal.Intrinsics;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import java.util.List;

public final class CurrentUsingListViewModel extends CellListViewModel {
    private final ItemBinding<ICell> itemBinding;
    private final LayoutManagers.LayoutManagerFactory layoutManager;

    public CurrentUsingListViewModel() {
        // An observable list sends change notifications to the adapter when cells are added or
        // removed after construction, so the view updates without a manual refresh.
        super(0L, (List) (new ObservableArrayList()));
        // OnItemBindClass picks a layout from each cell's runtime class: single ringtone items,
        // title cells and paired ringtone items each get their own layout. All three are bound
        // through binding variable id 8, so each of those layouts must declare its item variable
        // with that id.
        ItemBinding binding = ItemBinding.of((OnItemBind) (new OnItemBindClass())
                .map(RingtoneItemViewModel.class, 8, R.layout.current_using_audio_cell)
                .map(RingtoneTitleViewModel.class, 8, R.layout.current_using_default_audio_cell)
                .map(RingtoneCellListViewModel.class, 8, R.layout.current_using_ringtone_item_pair));
        Intrinsics.checkExpressionValueIsNotNull(binding, "ItemBinding.of(OnItemBin…ringtone_item_pair)\n    )");
        this.itemBinding = binding;
        LayoutManagers.LayoutManagerFactory factory = LayoutManagers.linear();
        Intrinsics.checkExpressionValueIsNotNull(factory, "LayoutManagers.linear()");
        this.layoutManager = factory;
    }

    /**
     * Returns the instance built in the constructor, so every call shares one binding
     * configuration.
     */
    @Override
    public ItemBinding<ICell> getItemBinding() {
        return this.itemBinding;
    }

    @Override
    public LayoutManagers.LayoutManagerFactory getLayoutManager() {
        return this.layoutManager;
    }
}

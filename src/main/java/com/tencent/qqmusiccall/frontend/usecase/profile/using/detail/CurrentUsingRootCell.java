/*
 * Holds the list model behind the current-ringtone screen. It starts with an empty observable item
 * list, binds SettingText2Cell items to the setting_text2_cell layout through the item variable,
 * and lays them out in a linear list.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import androidx.databinding.ObservableArrayList;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingText2Cell;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public final class CurrentUsingRootCell extends IListViewModel {
    private final ItemBinding<ICell> itemBinding;
    private final LayoutManagers.LayoutManagerFactory layoutManager;
    
    public CurrentUsingRootCell() {
        // The view model later writes loaded cells into this observable list, and data binding
        // watches it for changes.
        super(0L, new ObservableArrayList<>());
        // Both binding objects are built once here, and the getters return the same instances on
        // every call.
        itemBinding = ItemBinding.of(new OnItemBindClass<ICell>()
                .map(SettingText2Cell.class, BR.item, R.layout.setting_text2_cell));
        layoutManager = LayoutManagers.linear();
    }
    
    @Override()
    public ItemBinding<ICell> getItemBinding() {
        return itemBinding;
    }
    
    @Override()
    public LayoutManagers.LayoutManagerFactory getLayoutManager() {
        return layoutManager;
    }
}

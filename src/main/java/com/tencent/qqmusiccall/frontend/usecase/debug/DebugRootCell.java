package com.tencent.qqmusiccall.frontend.usecase.debug;

import androidx.databinding.ObservableArrayList;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingSwitchCell;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingText2Cell;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * The debug list's root cell (debug_activity's list): the host type cell, then the setting cells,
 * each on its layout through variable 8, the more specific class first.
 */
public final class DebugRootCell extends IListViewModel {
    private final ItemBinding<ICell> itemBinding = ItemBinding.of(new OnItemBindClass<ICell>()
            .map(HostTypeViewModel.class, 8, R.layout.debug_host_type_cell)
            .map(SettingSwitchCell.class, 8, R.layout.setting_switch_cell)
            .map(SettingText2Cell.class, 8, R.layout.setting_text2_cell)
            .map(SettingTextCell.class, 8, R.layout.setting_text_cell));
    private final LayoutManagers.LayoutManagerFactory layoutManager = LayoutManagers.linear();

    public DebugRootCell() {
        super(0, new ObservableArrayList<ICell>());
    }

    @Override
    public ItemBinding<ICell> getItemBinding() {
        return itemBinding;
    }

    @Override
    public LayoutManagers.LayoutManagerFactory getLayoutManager() {
        return layoutManager;
    }
}

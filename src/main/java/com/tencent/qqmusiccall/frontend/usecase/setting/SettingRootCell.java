/*
 * Backs the settings list: an observable list of rows laid out vertically, with each row's class
 * choosing its layout. Unlike the ringtone lists it overrides no decorations and registers no
 * components, and it adds no rows itself.
 */
package com.tencent.qqmusiccall.frontend.usecase.setting;

import androidx.databinding.ObservableArrayList;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.qqmusiccall.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class SettingRootCell extends IListViewModel {

    private final ItemBinding<ICell> itemBinding;
    private final LayoutManagers.LayoutManagerFactory layoutManager;

    /**
     * Rows are matched by class, so a subclass with no entry of its own, such as
     * SettingCheckUpdateCell under SettingText2Cell, gets its parent's layout.
     */
    public SettingRootCell() {
        super(0, new ObservableArrayList<ICell>());

        // 8 is the data binding variable id of the cell layouts
        itemBinding = ItemBinding.of(
                new OnItemBindClass<ICell>()
                        .map(SettingLabelCell.class, 8, R.layout.setting_label_cell)
                        .map(SettingText2Cell.class, 8, R.layout.setting_text2_cell)
                        .map(SettingTextCell.class, 8, R.layout.setting_text_cell)
                        .map(SettingSwitchCell.class, 8, R.layout.setting_switch_cell)
        );
        // Settings rows stack one per line.
        layoutManager = LayoutManagers.linear();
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

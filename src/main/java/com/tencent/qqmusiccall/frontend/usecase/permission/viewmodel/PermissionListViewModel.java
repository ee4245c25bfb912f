/*
 * List model for the permission screen: a linear layout manager plus an item binding that picks a
 * cell layout by the cell's class. Section headers, granted rows and not-granted rows each get
 * their own layout. All three map the cell to the same binding variable id 8, so each of those
 * layouts must declare its model variable under that generated id. Both fields are created once
 * and returned unchanged by the getters.
 */
package com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel;
import com.tencent.qqmusiccall.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public final class PermissionListViewModel extends CellListViewModel {
    private final LayoutManagers.LayoutManagerFactory layoutManager = LayoutManagers.linear();

    private final ItemBinding<ICell> itemBinding = ItemBinding.of(new OnItemBindClass<ICell>()
            .map(PermissionSectionViewModel.class, 8, R.layout.permission_section_cell)
            .map(GrantedPermissionItemViewModel.class, 8, R.layout.permission_item_enabled_cell)
            .map(NotEnabledPermissionItemViewModel.class, 8, R.layout.permission_item_not_enabled_cell));

    public PermissionListViewModel() {
        super(0L);
    }

    @Override
    public LayoutManagers.LayoutManagerFactory getLayoutManager() {
        return this.layoutManager;
    }

    @Override
    public ItemBinding<ICell> getItemBinding() {
        return this.itemBinding;
    }
}

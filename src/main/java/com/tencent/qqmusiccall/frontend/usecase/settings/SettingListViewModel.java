/*
 * View model for the settings list, which is a cell list backed by an observable array. Each cell
 * class is bound to one of four layouts, and the list uses a linear layout manager.
 */
package com.tencent.qqmusiccall.frontend.usecase.settings;

import androidx.databinding.ObservableArrayList;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel;
import com.tencent.qqmusiccall.R;

import kotlin.jvm.internal.Intrinsics;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class SettingListViewModel extends CellListViewModel {
   private final ItemBinding<ICell> itemBinding;
   private final LayoutManagers.LayoutManagerFactory layoutManager;

   public SettingListViewModel() {
      super(0L, new ObservableArrayList());
      // Each cell class is mapped to its own layout, and TextContentSettingItem is registered
      // before its parent class SettingTextItem. A cell of a class with no mapping here has no
      // layout to bind.
      ItemBinding<ICell> binding = ItemBinding.of(new OnItemBindClass<ICell>().map(SettingItemBase.class, 8, R.layout.setting_label_cell).map(TextContentSettingItem.class, 8, R.layout.setting_text2_cell).map(SettingTextItem.class, 8, R.layout.setting_text_cell).map(SwitchSettingItem.class, 8, R.layout.setting_switch_cell));
      // A null binding throws here, so a broken binding fails when the view model is built rather
      // than later when the list renders.
      Intrinsics.checkExpressionValueIsNotNull(binding, "ItemBinding.of(OnItemBin…etting_switch_cell)\n    )");
      this.itemBinding = binding;
      LayoutManagers.LayoutManagerFactory factory = LayoutManagers.linear();
      Intrinsics.checkExpressionValueIsNotNull(factory, "LayoutManagers.linear()");
      this.layoutManager = factory;
   }

   @Override
   public ItemBinding<ICell> getItemBinding() {
      return this.itemBinding;
   }

   @Override
   public LayoutManagers.LayoutManagerFactory getLayoutManager() {
      return this.layoutManager;
   }
}

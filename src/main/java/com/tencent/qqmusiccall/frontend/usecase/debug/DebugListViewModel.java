/*
 * Supplies the list setup for the debug screen's cells: an observable cell list, a layout binding
 * chosen by cell class, a linear layout manager and a bottom padding decoration. The list
 * framework reads these through the overridden getters. Only the decorations can be replaced
 * afterwards.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.settings.SettingTextItem;
import com.tencent.qqmusiccall.frontend.usecase.settings.SwitchSettingItem;
import com.tencent.qqmusiccall.frontend.usecase.settings.TextContentSettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public final class DebugListViewModel extends CellListViewModel {
  /**
   * Starts as a single PaddingItemDecoration; setDecorations replaces the whole list.
   */
  private List<? extends RecyclerView.ItemDecoration> decorations;
  private final ItemBinding<ICell> itemBinding;
  private final LayoutManagers.LayoutManagerFactory layoutManager;

  @Override
  public List<RecyclerView.ItemDecoration> getDecorations() {
    return (List)this.decorations;
  }

  @Override
  public void setDecorations(List<? extends RecyclerView.ItemDecoration> decorations) {
    this.decorations = decorations;
  }

  @Override
  public ItemBinding<ICell> getItemBinding() {
    return this.itemBinding;
  }

  @Override
  public LayoutManagers.LayoutManagerFactory getLayoutManager() {
    return this.layoutManager;
  }

  public DebugListViewModel() {
    // ObservableArrayList lets the bound adapter pick up cells added or removed later without a
    // manual refresh.
    super(0L, (List)(new ObservableArrayList()));
    List initialDecorations = CollectionsKt.listOf(new PaddingItemDecoration());
    this.decorations = initialDecorations;
    // Each mapping binds the cell into its layout under variable id 8. Mappings are tried in
    // order, so SettingTextItem stays last as the catch-all. CrashTestCell and
    // StatisticsReportCell are its subclasses, so they get the plain text cell layout.
    ItemBinding cellBinding = ItemBinding.of((OnItemBind)(new OnItemBindClass())
        .map(HostTypeViewModel.class, 8, R.layout.debug_host_type_cell)
        .map(SwitchSettingItem.class, 8, R.layout.setting_switch_cell)
        .map(TextContentSettingItem.class, 8, R.layout.setting_text2_cell)
        .map(SettingTextItem.class, 8, R.layout.setting_text_cell));
    this.itemBinding = cellBinding;
    LayoutManagers.LayoutManagerFactory linearFactory = LayoutManagers.linear();
    this.layoutManager = linearFactory;
  }
}

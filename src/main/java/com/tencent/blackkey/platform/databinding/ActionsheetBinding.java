/*
 * Declares the binding base for the whole action sheet. It exposes the close button, container and
 * recycler view as public final fields so callers can reach them directly. It also holds the
 * ActionSheetCells model whose max height and list contents feed the recycler.
 */
package com.tencent.blackkey.platform.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells;
import com.tencent.blackkey.frontend.frameworks.actionsheet.MaxHeightRecyclerView;

public abstract class ActionsheetBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final LinearLayout container;

  public final MaxHeightRecyclerView recyclerView;

  protected ActionSheetCells item;

  protected ActionsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, LinearLayout container, MaxHeightRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public ActionSheetCells getItem() {
    return item;
  }
}

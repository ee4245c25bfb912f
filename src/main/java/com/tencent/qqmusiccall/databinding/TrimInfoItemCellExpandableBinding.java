/*
 * Declares a binding for an expandable trim cell that exposes the ExpandableLayout and its inner
 * content layout and holds a TrimItem that can be read through getItem.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.TrimItem;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class TrimInfoItemCellExpandableBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Protected so that the generated subclass can assign it when the item variable is set.
   */
  protected TrimItem item;

  protected TrimInfoItemCellExpandableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableLayout expandableLayout, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableLayout = expandableLayout;
    this.contentLayout = contentLayout;
  }

  @Nullable
  public TrimItem getItem() {
    // Returns null until a subclass has stored an item.
    return item;
  }
}

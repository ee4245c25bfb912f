/*
 * Abstract binding base for a smart-search item cell. It keeps the icon and title views passed in
 * by the subclass as fixed public fields, and holds the current SearchSmartItemCell in mItem,
 * which getItem returns or null before assignment.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchSmartItemCell;

public abstract class SearchSmartItemCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  /**
   * Written by the subclass's setItem and read in its binding pass.
   */
  protected SearchSmartItemCell mItem;

  protected SearchSmartItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Nullable
  public SearchSmartItemCell getItem() {
    return mItem;
  }
}

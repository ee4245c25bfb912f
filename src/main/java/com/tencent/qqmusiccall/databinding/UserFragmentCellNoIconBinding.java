/*
 * Base type for a profile row binding with an icon, a decorative image and a title; it holds those
 * views and the CellNoIconViewModel item that the generated subclass binds to them.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class UserFragmentCellNoIconBinding extends ViewDataBinding {
  public final android.widget.ImageView iconView;
  public final android.widget.ImageView decorIcon;
  public final android.widget.TextView titleView;

  protected UserFragmentCellNoIconBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView paramIconView
            , android.widget.ImageView paramDecorIcon
            , android.widget.TextView paramTitleView
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = paramIconView;
    this.decorIcon = paramDecorIcon;
    this.titleView = paramTitleView;
  }
  /**
   * Implemented by the subclass, which stores the item, observes it and schedules a rebind.
   */
  public abstract void setItem(com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellNoIconViewModel Item);

  public com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellNoIconViewModel getItem() {
      return item;
  }
  /**
   * Null until setItem runs; the subclass reads it when binding and on clicks.
   */
  protected com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellNoIconViewModel item;
}

/*
 * Base type for a profile row binding with an icon, a title, a subtitle and a trailing more icon;
 * it holds those views and the CellWithMoreInfo item the generated subclass binds to them.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class UserFragmentCellWithMoreBinding extends ViewDataBinding {
  public final android.widget.ImageView moreIcon;
  public final android.widget.ImageView iconView;
  public final android.widget.TextView titleView;
  public final android.widget.TextView subtitleView;

  protected UserFragmentCellWithMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView paramMoreIcon
            , android.widget.ImageView paramIconView
            , android.widget.TextView paramTitleView
            , android.widget.TextView paramSubtitleView
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreIcon = paramMoreIcon;
    this.iconView = paramIconView;
    this.titleView = paramTitleView;
    this.subtitleView = paramSubtitleView;
  }
  /**
   * Implemented by the subclass, which observes the item and schedules a rebind.
   */
  public abstract void setItem(com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellWithMoreInfo Item);

  public com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellWithMoreInfo getItem() {
      return item;
  }
  /**
   * Null until setItem runs; the subclass reads it when binding and on clicks.
   */
  protected com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.CellWithMoreInfo item;
}

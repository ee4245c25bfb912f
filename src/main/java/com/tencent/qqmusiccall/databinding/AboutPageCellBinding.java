/*
 * Declares one about-page cell binding with a single item variable. A subclass implements setItem,
 * and getItem returns the last item stored.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel;

public abstract class AboutPageCellBinding extends ViewDataBinding {
  /**
   * Null until setItem is first called.
   */
  protected AboutViewModel.AboutPageItem mItem;

  protected AboutPageCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(AboutViewModel.AboutPageItem item);

  public AboutViewModel.AboutPageItem getItem() {
    return mItem;
  }
}

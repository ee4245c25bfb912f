package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel;

/**
 * Binding for a loading cell. mItem is the LoadingItemViewModel last given to setItem, or null before that.
 */
public abstract class CommonContentListCellLoadingBinding extends ViewDataBinding {
  protected LoadingItemViewModel mItem;

  protected CommonContentListCellLoadingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public LoadingItemViewModel getItem() {
    return mItem;
  }
}

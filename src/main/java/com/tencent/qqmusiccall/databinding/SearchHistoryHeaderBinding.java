/*
 * Abstract binding base that stores the history header model in mItem; getItem returns it, or null
 * before a subclass assigns it.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryHeader;

public abstract class SearchHistoryHeaderBinding extends ViewDataBinding {
  protected SearchHistoryHeader mItem;

  protected SearchHistoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public SearchHistoryHeader getItem() {
    return mItem;
  }
}

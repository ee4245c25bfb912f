/*
 * Base binding for an expandable category item; it holds the CategoryItem that subclasses set and
 * bind, and exposes no views.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.ringtone.CategoryItem;

public abstract class HomeCategoryExpandItemBinding extends ViewDataBinding {
  protected CategoryItem mItem;

  protected HomeCategoryExpandItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public CategoryItem getItem() {
    return mItem;
  }
}

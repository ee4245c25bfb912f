/*
 * Base type for a debug host-type row. It holds a HostTypeViewModel in a protected field that
 * subclasses set and getItem returns; the field is null until set.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.debug.HostTypeViewModel;

public abstract class DebugHostTypeCellBinding extends ViewDataBinding {
  protected HostTypeViewModel item;

  protected DebugHostTypeCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public HostTypeViewModel getItem() {
    return item;
  }
}

/*
 * Base type for the switch cell binding. It holds the bound SettingSwitchCell in mItem, which
 * SettingSwitchCellBindingImpl sets and uses for all view updates.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import com.tencent.qqmusiccall.frontend.usecase.setting.SettingSwitchCell;

public abstract class SettingSwitchCellBinding extends androidx.databinding.ViewDataBinding {

  protected SettingSwitchCell mItem;

  protected SettingSwitchCellBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public SettingSwitchCell getItem() {
    return mItem;
  }
}

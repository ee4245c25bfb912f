/*
 * Base type for the single-text cell binding. It exposes iconView publicly and keeps the bound
 * SettingTextCell in mItem, which SettingTextCellBindingImpl sets and binds.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;

import com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell;

public abstract class SettingTextCellBinding extends androidx.databinding.ViewDataBinding {
  protected SettingTextCell mItem;

  public final android.widget.ImageView iconView;

  protected SettingTextCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  public SettingTextCell getItem() {
    return mItem;
  }
}

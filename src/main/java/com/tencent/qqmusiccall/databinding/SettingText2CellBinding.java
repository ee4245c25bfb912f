/*
 * Base type for the two-text cell binding. It exposes the icon and second text views as public
 * fields and the bound SettingText2Cell through getItem; SettingText2CellBindingImpl fills both
 * and handles updates.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqmusiccall.frontend.usecase.setting.SettingText2Cell;

public abstract class SettingText2CellBinding extends androidx.databinding.ViewDataBinding {
  protected SettingText2Cell mItem;

  public final android.widget.ImageView iconView;
  public final android.widget.TextView textView2;

  protected SettingText2CellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.textView2 = textView2;
  }

  public SettingText2Cell getItem() {
    return mItem;
  }
}

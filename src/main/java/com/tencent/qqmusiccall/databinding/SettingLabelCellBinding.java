/*
 * Declares the public view field and the item accessor for the label cell layout.
 * SettingLabelCellBindingImpl supplies the binding logic and fills mItem through setItem.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.TextView;

import com.tencent.qqmusiccall.frontend.usecase.setting.SettingLabelCell;

public abstract class SettingLabelCellBinding extends androidx.databinding.ViewDataBinding {
  protected SettingLabelCell mItem;

  /**
   * Receives the current value of the cell's observable text field.
   */
  public final android.widget.TextView titleView;

  protected SettingLabelCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public SettingLabelCell getItem() {
    return mItem;
  }
}

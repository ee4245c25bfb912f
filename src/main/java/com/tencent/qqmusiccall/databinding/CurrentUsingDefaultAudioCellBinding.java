/*
 * Holds the radio button of a row and its CurrentUsingDefaultItemViewModel. A subclass maps the
 * inflated views, passes the button to this constructor and fills item, which getItem returns as
 * stored.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.profile.using.detail.CurrentUsingDefaultItemViewModel;

public abstract class CurrentUsingDefaultAudioCellBinding extends ViewDataBinding {
  public final RadioButton radioButton;

  protected CurrentUsingDefaultItemViewModel item;

  protected CurrentUsingDefaultAudioCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }

  public CurrentUsingDefaultItemViewModel getItem() {
    return this.item;
  }
}

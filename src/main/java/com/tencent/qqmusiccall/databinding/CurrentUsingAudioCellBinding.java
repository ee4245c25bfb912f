/*
 * Holds the radio button of one row and its CurrentUsingAudioItemCell; the subclass maps the
 * views, passes the button to this constructor and binds the cell's title and selection.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.profile.using.detail.CurrentUsingAudioItemCell;

public abstract class CurrentUsingAudioCellBinding extends ViewDataBinding {
  public final RadioButton radioButton;

  protected CurrentUsingAudioItemCell item;

  protected CurrentUsingAudioCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }

  public CurrentUsingAudioItemCell getItem() {
    return this.item;
  }
}

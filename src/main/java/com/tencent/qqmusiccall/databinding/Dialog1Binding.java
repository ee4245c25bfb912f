/*
 * Base binding for a dialog layout with a title, a message text and negative and positive buttons;
 * the constructor stores the view references its subclass resolves and passes the observed-field
 * count up to ViewDataBinding.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class Dialog1Binding extends ViewDataBinding {
  public final Button dialogBtnNegative;

  public final Button dialogBtnPositive;

  public final TextView dialogText;

  public final TextView dialogTitle;

  protected Dialog1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogBtnNegative, Button dialogBtnPositive, TextView dialogText,
      TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBtnNegative = dialogBtnNegative;
    this.dialogBtnPositive = dialogBtnPositive;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
  }
}

/*
 * Base binding for a dialog layout with one action button and a SimpleDialogContentViewModel; it
 * stores the button reference and leaves setDialogItem to the subclass, which keeps dialogItem for
 * binding.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.adapters.dialog.SimpleDialogContentViewModel;

public abstract class DialogSimpleBinding extends ViewDataBinding {
  public final Button actionButton;

  protected SimpleDialogContentViewModel dialogItem;

  protected DialogSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public abstract void setDialogItem(SimpleDialogContentViewModel dialogItem);
}

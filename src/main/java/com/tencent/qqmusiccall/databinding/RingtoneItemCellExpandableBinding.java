/*
 * Declares the views of an expandable ringtone row, an ExpandableLayout and its content
 * LinearLayout, and holds the RingtoneItem shown there. Only a getter for the item is declared
 * here.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneItem;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class RingtoneItemCellExpandableBinding extends ViewDataBinding {
  public final ExpandableLayout expandableLayout;

  public final LinearLayout contentLayout;

  protected RingtoneItem item;

  /**
   * Stores the two views taken from the generated bindings array and passes the observable slot
   * count up to ViewDataBinding.
   */
  protected RingtoneItemCellExpandableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableLayout expandableLayout, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableLayout = expandableLayout;
    this.contentLayout = contentLayout;
  }

  public RingtoneItem getItem() {
    return item;
  }
}

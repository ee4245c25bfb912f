/*
 * Base type for a row that holds two included CurrentUsingVideoRingtoneItemBinding children and
 * one RingtoneVideoPairCell. The constructor registers each child as a contained binding of this
 * one.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneVideoPairCell;

public abstract class CurrentUsingRingtoneItemPairBinding extends ViewDataBinding {
  public final CurrentUsingVideoRingtoneItemBinding firstItem;

  public final CurrentUsingVideoRingtoneItemBinding secondItem;

  /**
   * Only subclasses assign this field; getItem returns it as is, which is null until a subclass
   * stores a cell.
   */
  protected RingtoneVideoPairCell item;

  protected CurrentUsingRingtoneItemPairBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CurrentUsingVideoRingtoneItemBinding firstItem,
      CurrentUsingVideoRingtoneItemBinding secondItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItem = firstItem;
    setContainedBinding(this.firstItem);
    this.secondItem = secondItem;
    setContainedBinding(this.secondItem);
  }

  public RingtoneVideoPairCell getItem() {
    return item;
  }
}

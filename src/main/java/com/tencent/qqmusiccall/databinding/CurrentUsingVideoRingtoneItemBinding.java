/*
 * Base type for one video ringtone item binding. It holds a VideoRingtoneItemCell and leaves
 * setItem to subclasses, which must store the cell in item for getItem to return it.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.ringtone.VideoRingtoneItemCell;

public abstract class CurrentUsingVideoRingtoneItemBinding extends ViewDataBinding {
  protected VideoRingtoneItemCell item;

  protected CurrentUsingVideoRingtoneItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(VideoRingtoneItemCell item);

  public VideoRingtoneItemCell getItem() {
    return item;
  }
}

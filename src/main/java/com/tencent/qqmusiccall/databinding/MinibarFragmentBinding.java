/*
 * Base binding for the minibar layout, exposing its one MinibarView so callers can reach it
 * without a lookup; the subclass supplies that view from its mapped slots.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.minibar.MinibarView;

public abstract class MinibarFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MinibarView minibarView;

  protected MinibarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MinibarView minibar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minibarView = minibar;
  }
}

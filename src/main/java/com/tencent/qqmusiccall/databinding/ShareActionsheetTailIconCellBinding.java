/*
 * Declares the tail-icon share cell binding's base: it stores the bound cell model and exposes it
 * through a nullable getter.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.share.ShareActionSheet;

public abstract class ShareActionsheetTailIconCellBinding extends ViewDataBinding {
  /**
   * The bound cell model; it is null until an implementation assigns it.
   */
  @Nullable
  protected ShareActionSheet.TailIconCell item;

  protected ShareActionsheetTailIconCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public ShareActionSheet.TailIconCell getItem() {
    return item;
  }
}

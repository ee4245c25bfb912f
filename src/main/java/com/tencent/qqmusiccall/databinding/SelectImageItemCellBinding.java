/*
 * Abstract binding base for an image cell. It holds the label text view and container layout
 * supplied by the subclass as fixed public fields, and the current IImageCell in mItem, which
 * getItem returns or null before a subclass sets it.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.IImageCell;

public abstract class SelectImageItemCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as the IImageCell interface, so any cell implementing it can be bound.
   */
  protected IImageCell mItem;

  protected SelectImageItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.container = container;
  }

  @Nullable
  public IImageCell getItem() {
    return mItem;
  }
}

/*
 * Declares the trim info cell binding, which exposes the cell layout and progress bar and holds
 * the TrimItem and the click and long-click listeners. Subclasses implement the setters, which
 * store the value and schedule a rebind.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.TrimItem;

public abstract class TrimInfoItemCellBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cellLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Protected so the subclass can write it in setItem and read it in executeBindings.
   */
  protected TrimItem item;

  protected View.OnLongClickListener longClickListener;

  protected View.OnClickListener clickListener;

  protected TrimInfoItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cellLayout, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellLayout = cellLayout;
    this.progressBar = progressBar;
  }

  /**
   * Implementations are expected to observe the item so that its field changes reach the views.
   */
  public abstract void setItem(@Nullable TrimItem item);

  @Nullable
  public TrimItem getItem() {
    return item;
  }

  /**
   * Both listeners are passed on to the included ringtone cell rather than attached to views here.
   */
  public abstract void setLongClickListener(@Nullable View.OnLongClickListener longClickListener);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

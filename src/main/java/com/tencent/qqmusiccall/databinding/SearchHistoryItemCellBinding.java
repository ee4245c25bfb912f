/*
 * Abstract binding base for a history item cell. The subclass passes in the icon and title views
 * it found, kept as fixed public fields, and the current SearchHistoryItemCell is held in mItem,
 * which getItem returns or null before assignment.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryItemCell;

public abstract class SearchHistoryItemCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  /**
   * Set by the subclass's setItem and read during its binding pass.
   */
  protected SearchHistoryItemCell mItem;

  protected SearchHistoryItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Nullable
  public SearchHistoryItemCell getItem() {
    return mItem;
  }
}

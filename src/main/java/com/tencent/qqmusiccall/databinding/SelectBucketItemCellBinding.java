/*
 * Abstract binding base for a bucket row. The subclass supplies the cover image view and the count
 * and name text views, kept as fixed public fields, and the current BucketCell is held in mItem,
 * which getItem returns, null before it is assigned.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.BucketCell;

public abstract class SelectBucketItemCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView nameView;

  /**
   * Assigned by the subclass's setItem and read in its binding pass.
   */
  protected BucketCell mItem;

  protected SelectBucketItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverView, TextView countView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverView = coverView;
    this.countView = countView;
    this.nameView = nameView;
  }

  @Nullable
  public BucketCell getItem() {
    return mItem;
  }
}

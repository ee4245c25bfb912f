/*
 * Base binding for a header cell layout: it exposes the title TextView and holds the HeaderCell
 * item that subclasses set and bind.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.cell.HeaderCell;

public abstract class HeaderCellBinding extends ViewDataBinding {
  public final TextView titleView;

  protected HeaderCell mItem;

  protected HeaderCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  /**
   * Returns the last item stored by a subclass; null until one is set.
   */
  public HeaderCell getItem() {
    return mItem;
  }
}

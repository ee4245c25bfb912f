/*
 * Declares the views of a ringtone row and holds its item and its click and long-click listeners.
 * The subclass implements the setters, which track what changed and rebind the views.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.ringtone.BaseRingtoneItemCell;

public abstract class RingtoneItemCellBinding extends ViewDataBinding {
  public final ImageView coverImage;

  public final ImageView playIcon;

  public final ImageView expandIcon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView durationText;

  public final TextView indexText;

  public final TextView sequenceText;

  /**
   * Holds the last item passed to setItem, and getItem returns it; the abstract setter is the only
   * place it is meant to be assigned.
   */
  protected BaseRingtoneItemCell item;

  protected View.OnLongClickListener longClickListener;

  protected View.OnClickListener clickListener;

  /**
   * Each view is taken from the generated bindings array, and _localFieldCount sizes the table of
   * observable slots the subclass registers.
   */
  protected RingtoneItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView playIcon, ImageView expandIcon, TextView titleText,
      TextView subtitleText, TextView durationText, TextView indexText, TextView sequenceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.expandIcon = expandIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.indexText = indexText;
    this.sequenceText = sequenceText;
  }

  public abstract void setItem(BaseRingtoneItemCell item);

  public BaseRingtoneItemCell getItem() {
    return item;
  }

  public abstract void setLongClickListener(View.OnLongClickListener longClickListener);

  public abstract void setClickListener(View.OnClickListener clickListener);
}

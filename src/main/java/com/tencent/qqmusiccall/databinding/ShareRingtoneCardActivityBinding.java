/*
 * Declares the ringtone card screen binding: ten non-null views are handed in once by the
 * constructor and kept in final fields, while the handler arrives later through the abstract
 * setItem.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.share.ringtonecard.RingtoneCardHandler;

public abstract class ShareRingtoneCardActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardView;

  @NonNull
  public final ImageButton exitButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView actionText;

  /**
   * The handler that receives clicks and supplies the load state; it is null until setItem runs.
   */
  @Nullable
  protected RingtoneCardHandler item;

  /**
   * The implementation maps the inflated layout and passes each view here. The local field count
   * tells the base class how many observables it tracks.
   */
  protected ShareRingtoneCardActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cardView, ImageButton exitButton, ConstraintLayout rootLayout,
      LinearLayout panel, Space space1, Space space2, Space space3, Space space4, TextView textView11,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.exitButton = exitButton;
    this.rootLayout = rootLayout;
    this.panel = panel;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.textView11 = textView11;
    this.actionText = actionText;
  }

  /**
   * Implementations store the handler, mark it dirty and schedule a rebind.
   */
  public abstract void setItem(@Nullable RingtoneCardHandler item);
}

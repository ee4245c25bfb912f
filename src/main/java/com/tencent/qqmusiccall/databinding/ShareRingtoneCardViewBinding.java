/*
 * Declares the ringtone card view binding: ten non-null view fields set once by the constructor,
 * and static inflate methods that build it from the share_ringtone_card_view layout. It holds no
 * model slot, so callers fill the views directly through the fields.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.R;

public abstract class ShareRingtoneCardViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView tagLabel;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView title;

  /**
   * The implementation passes each mapped view in this fixed order. The local field count sets how
   * many observables the base class tracks.
   */
  protected ShareRingtoneCardViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView background, ImageView barcode, View cardBackground,
      ImageView imageView7, TextView tagLabel, ImageView picture, TextView subtitle,
      TextView textView20, ImageView imageView9, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.barcode = barcode;
    this.cardBackground = cardBackground;
    this.imageView7 = imageView7;
    this.tagLabel = tagLabel;
    this.picture = picture;
    this.subtitle = subtitle;
    this.textView20 = textView20;
    this.imageView9 = imageView9;
    this.title = title;
  }

  /**
   * Inflates with the default binding component. When attachToRoot is true the new hierarchy is
   * added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ShareRingtoneCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ShareRingtoneCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast succeeds only if this layout yields a binding of this class.
    return (ShareRingtoneCardViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_ringtone_card_view, root, attachToRoot, bindingComponent);
  }
}
